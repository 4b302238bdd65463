package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.DataMatrixHighLevelEncoder;
import com.telnenor.security.StringDecrypter;

/**
 * Ascii encoding:
 * In ASCII mode, encoding can be performed as follows (in the default codeword compression mode)
 * One byte of text character: represented by the text ASCII value+1
 * Two-digit numeric: represent [00-99] with [130-229]
 */
public final class AsciiEncoder implements EncoderStrategy {

    public AsciiEncoder() {}

    /**
     * Passed to selectEncodingMode so that staying in ASCII can be told apart from a switch.
     */
    public int getEncodingMode() {
        return 0;
    }

    @Override
    public void encode(EncoderContext context) {
        // ASCII encode
        if (DataMatrixHighLevelEncoder.countConsecutiveDigits(context.getMessage(), context.position) >= 2) {
            context.appendChar(encodeTwoDigits(context.getMessage().charAt(context.position),
                    context.getMessage().charAt(context.position + 1)));
            context.position += 2;
        } else {
            char c = context.getCurrentChar();
            int newMode = DataMatrixHighLevelEncoder.lookAheadEncoding(context.getMessage(), context.position,
                    getEncodingMode());
            // A switch writes only the latch codeword and does not advance the position, so the
            // new encoder consumes the current character.
            if (newMode != getEncodingMode()) {
                switch (newMode) {
                    case 5:
                        context.appendChar('\u00e7');
                        context.setNewEncoding(5); //  enter the base256 encode
                        break;
                    case 1:
                        context.appendChar('\u00e6');
                        context.setNewEncoding(1); // enter C40 encode
                        break;
                    case 3:
                        context.appendChar('\u00ee');
                        context.setNewEncoding(3); // enter X12 encode
                        break;
                    case 2:
                        context.appendChar('\u00ef');
                        context.setNewEncoding(2); // enter text encode
                        break;
                    case 4:
                        context.appendChar('\u00f0');
                        context.setNewEncoding(4); // enter EDIFACT encode
                        break;
                    default:
                        // Any mode other than 1 to 5 is rejected.
                        throw new IllegalStateException(StringDecrypter.decrypt("}{p{x") + newMode);
                }
            } else if (DataMatrixHighLevelEncoder.isExtendedAscii(c)) {
                // Extended characters take a shift codeword followed by the value minus 128, plus one
                context.appendChar('\u00eb');
                // For example, 233 becomes 106 after the shift codeword.
                char data = (char) (c - 128 + 1);
                context.appendChar(data);
                context.position += 1;
            } else {
                // Write the character value plus one
                context.appendChar((char) (c + 1));
                context.position += 1;
            }
        }
    }

    private static char encodeTwoDigits(char c1, char c2) {
        // Both characters must be digits, or an IllegalArgumentException is thrown; encode checks
        // this before calling.
        if (DataMatrixHighLevelEncoder.isDigit(c1) && DataMatrixHighLevelEncoder.isDigit(c2)) {
            int n = (c1 - '0') * 10 + (c2 - '0');
            return (char) (n + 130);
        }
        throw new IllegalArgumentException(StringDecrypter.decrypt("}{p{y") + c1 + c2);
    }
}
