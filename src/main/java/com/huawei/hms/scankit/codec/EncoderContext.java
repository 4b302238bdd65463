package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.DataMatrixShape;
import com.huawei.hms.scankit.p.DataMatrixSymbolInfo;
import com.telnenor.security.StringDecrypter;

import java.nio.charset.StandardCharsets;

/**
 * Code format coder
 *
 */
public final class EncoderContext {

    /**
     * Code stream
     */
    private final StringBuilder codewords;

    /**
     * Original information
     */
    private final String message;

    /**
     * Symbol information within the code format
     */
    private DataMatrixSymbolInfo symbolInfo;

    /**
     * Coding position marker
     */
    public int position;

    /**
     * Number of trailing characters to skip
     */
    private int skipped;

    /**
     * New mode flag
     */
    private int newEncoding;

    // Minimum and maximum symbol
    private GridPoint minSymbol;
    /**
     * Both limits stay null until setSymbolInfoLimits and are passed to
     * DataMatrixSymbolInfo.lookup as they are.
     */
    private GridPoint maxSymbol;

    /**
     * Matrix encoding type
     */
    private DataMatrixShape symbolShape;

    /**
     * Stores one char per byte, in the range 0 to 255. A character with no ISO-8859-1 form turns
     * into '?', so a '?' not present in msg rejects the input.
     */
    public EncoderContext(String msg) {
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        int len = msgBinary.length;
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < msgBinary.length; i++) {
            // Masking removes sign extension. For example, byte -23 becomes 233.
            char c = (char) (msgBinary[i] & 0xff);
            if (c == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(StringDecrypter.decrypt("}{r{|"));
            }
            sb.append(c);
        }
        this.message = sb.toString();
        this.symbolShape = DataMatrixShape.a; // default
        int initialSize = msg.length();
        this.codewords = new StringBuilder(initialSize);
        // -1 means no pending mode change; resetNewEncoding restores it.
        newEncoding = -1;
    }

    public void setSymbolShape(DataMatrixShape symbolShape) {
        this.symbolShape = symbolShape;
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    /**
     * Valid only while position is less than message.length().
     */
    public char getCurrentChar() {
        return message.charAt(position);
    }

    public void setSymbolInfoLimits(GridPoint minSymbol, GridPoint maxSymbol) {
        this.minSymbol = minSymbol;
        this.maxSymbol = maxSymbol;
    }

    public void setNewEncoding(int newEncoding) {
        this.newEncoding = newEncoding;
    }

    /**
     * Only looks up a new symbol when none is set or len exceeds its capacity, so the chosen
     * symbol never shrinks here.
     */
    public void updateSymbolInfo(int len) {
        if (this.symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            this.symbolInfo = DataMatrixSymbolInfo.lookup(len, symbolShape, minSymbol,
                    maxSymbol, true);
        }
    }

    /**
     * Skip a few characters
     *
     * @param value number of trailing characters to skip
     */
    public void setSkipped(int value) {
        this.skipped = value;
    }

    /**
     * Append one or more characters to the code stream
     *
     * @param str appended strings
     */
    public void appendString(String str) {
        this.codewords.append(str);
    }

    /**
     * Append a character to the end
     *
     * @param c appended character
     */
    public void appendChar(char c) {
        this.codewords.append(c);
    }

    /**
     * Get the coding length
     *
     * @return encoding length
     */
    public int getCodewordCount() {
        return this.codewords.length();
    }

    /**
     * Get remaining characters
     *
     * @return remaining characters
     */
    private int getRemainingLength() {
        // Trailing skipped characters are excluded from everything that counts what is left.
        return message.length() - skipped;
    }

    /**
     * get Message
     *
     * @return message str
     */
    public String getMessage() {
        return message;
    }

    /**
     * get New Encoding
     *
     * @return newEncoding
     */
    public int getNewEncoding() {
        return newEncoding;
    }

    /**
     * Return the number of characters to be encoded
     *
     * @return Return the number of characters to be encoded
     */
    public int getRemainingChars() {
        // For example, length 10, skipped 2 and position 5 give 3.
        return getRemainingLength() - position;
    }

    /**
     * Returns the symbol feature object
     *
     * @return the symbol feature object
     */
    public DataMatrixSymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    /**
     * Whether characters remain to be encoded
     *
     * @return true:characters remain；false:finished
     */
    public boolean hasMoreChars() {
        // Turns false once position reaches the length minus the skipped characters.
        return position < getRemainingLength();
    }

    /**
     * Reset new mode
     */
    public void resetNewEncoding() {
        newEncoding = -1;
    }

    /**
     * Clear symbol feature object
     */
    public void resetSymbolInfo() {
        symbolInfo = null;
    }

    /**
     * Update symbol feature objects according to string length
     */
    public void updateSymbolInfoForLength() {
        updateSymbolInfo(getCodewordCount());
    }
}
