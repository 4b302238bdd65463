package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.EncoderContext;
import com.huawei.hms.scankit.codec.EncoderStrategy;
import com.telnenor.security.StringDecrypter;

final class EdifactEncoder
        implements EncoderStrategy {

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreChars()) {
            char c = context.getCurrentChar();
            encodeChar(c, buffer);
            context.position++;
            // Every four buffered values are packed into three output characters. If the look-ahead then
            // returns anything other than 4, the encoding is set back to ASCII and the loop stops.
            if (buffer.length() >= 4) {
                context.appendString(encodeToCodewords(buffer, 0));
                buffer.delete(0, 4);
                if (DataMatrixHighLevelEncoder.lookAheadEncoding(context.getMessage(), context.position, getEncodingMode())
                        != getEncodingMode()) {
                    context.setNewEncoding(0);
                    break;
                }
            }
        }

        // Value 31 is appended before the final flush and counts as one of the buffered values
        // there.
        buffer.append('\u001f'); // Switch to ASCII encoding

        handleEOD(context, buffer);
    }

    private static void handleEOD(EncoderContext context, CharSequence buffer) {
        try
        {
            int bufferLength = buffer.length();
            if (bufferLength == 0)
            {
                return;
            }

            if (bufferLength == 1) {
                context.updateSymbolInfoForLength();
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                int remaining = context.getRemainingChars();
                // An extended character takes two ASCII codewords, so it counts twice.
                for (int p = context.position, end = p + remaining; p < end; p++) {
                    remaining += DataMatrixHighLevelEncoder.isExtendedAscii(context.getMessage().charAt(p)) ? 1 : 0;
                }
                if (remaining > available) {
                    context.updateSymbolInfo(context.getCodewordCount() + 1);
                    available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                }

                if (remaining <= available && available <= 2) {
                    return;
                }
            }

            // At most three pending values plus the appended one can reach this point.
            if (bufferLength > 4) {
                throw new IllegalStateException(StringDecrypter.decrypt("}{q{{"));
            }

            // These are the buffered values excluding the appended one.
            int rawBits = bufferLength - 1;
            String encoded = encodeToCodewords(buffer, 0);
            boolean endOfSymbolReached = !context.hasMoreChars();
            boolean restartEncoding = endOfSymbolReached && rawBits <= 2;

            if (rawBits <= 2) {
                context.updateSymbolInfo(context.getCodewordCount() + rawBits);
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                if (available >= 3) {
                    restartEncoding = false;
                    context.updateSymbolInfo(context.getCodewordCount() + encoded.length());
                }
            }

            if (restartEncoding) {
                context.resetSymbolInfo();
                // Rewinding by rawBits makes those characters be read again.
                context.position -= rawBits;
            } else {
                context.appendString(encoded);

            }
        } finally {
            // This runs on every exit, including the early returns above.
            context.setNewEncoding(0);
        }
    }

    private static void encodeChar(char c, StringBuilder buffer) {
        // Values 32-63 are kept and 64-94 are reduced by 64, so every buffered value fits in 6
        // bits.
        if (c >= 32 && c <= 63) {
            buffer.append(c);
        } else if (c >= '@' && c <= '^') {
            buffer.append((char) (c - 64));
        } else {
            DataMatrixHighLevelEncoder.illegalCharacter(c);
        }
    }

    private static String encodeToCodewords(CharSequence buffer, int startIndex) {
        int remainingBytes = buffer.length() - startIndex;

        if (remainingBytes == 0)
        {
            throw new IllegalStateException(StringDecrypter.decrypt("}{qzr"));
        }
        // Four 6-bit values make 24 bits, so 1,2,3,4 gives bytes 0x04 0x20 0xC4. One, two, three
        // or four values yield 1, 2, 3 or 3 bytes.
        int value =
                (buffer.charAt(startIndex) << 18) + ((remainingBytes >= 2 ? buffer.charAt(startIndex + 1) : '\0') << 12)
                        + ((remainingBytes >= 3 ? buffer.charAt(startIndex + 2) : '\0') << 6)
                        + ((remainingBytes >= 4 ? buffer.charAt(startIndex + 3) : '\0'));

        char c1 = (char) ((value >> 16) & 255);
        char c2 = (char) ((value >> 8) & 255);
        char c3 = (char) (value & 255);

        StringBuilder result = new StringBuilder(3);
        result.append(c1);
        if (remainingBytes >= 2) {
            result.append(c2);
        }
        if (remainingBytes >= 3) {
            result.append(c3);
        }

        return result.toString();
    }

    public EdifactEncoder() {
    }

    public int getEncodingMode()
    {
        return 4;
    }
}
