package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.DataMatrixHighLevelEncoder;
import com.telnenor.security.StringDecrypter;

public final class Base256Encoder
    implements EncoderStrategy {

    public Base256Encoder() {
    }

    public int getEncodingMode() {
        return 5;

    }

    @Override
    public void encode(EncoderContext context) {

        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000');

        while (context.hasMoreChars()) {
            char c = context.getCurrentChar();
            buffer.append(c);

            context.position++;

            int newMode = DataMatrixHighLevelEncoder.lookAheadEncoding(context.getMessage(), context.position, getEncodingMode());
            if (newMode != getEncodingMode()) {
                context.setNewEncoding(0);
                break;
            }
        }
        int count = buffer.length() - 1;

        int newCodewordCount = context.getCodewordCount() + count + 1;
        context.updateSymbolInfo(newCodewordCount);
        boolean endOfSymbolReached = (context.getSymbolInfo().getDataCapacity() - newCodewordCount) > 0;

        // The first one or two characters of the buffer hold the length of the run.
        if (context.hasMoreChars() || endOfSymbolReached) {
            if (count <= 249) {
                buffer.setCharAt(0, (char) count);
            } else if (count <= 1555) {
                buffer.setCharAt(0, (char) ((count / 250) + 249));
                buffer.insert(1, (char) (count % 250));
            } else {
                throw new IllegalStateException(StringDecrypter.decrypt("urqx") + count);
            }
        }

        for (int i = 0, c = buffer.length(); i < c; i++) {
            context.appendChar(scrambleChar(buffer.charAt(i), context.getCodewordCount() + 1));
        }
    }

    // Randomizes a codeword depending on its position in the symbol.
    private static char scrambleChar(char c, int k) {
        int tmp = c + (((149 * k) % 255) + 1);
        if (tmp <= 255) {
            return (char) tmp;
        } else {
            return (char) (tmp - 256);
        }
    }
}
