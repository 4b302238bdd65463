package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;

/** Escapes text and bytes for the text form of a message: quotes, backslashes and non-printable bytes. */
public final class TextFormatEscaper {
    private TextFormatEscaper() {
    }

    public static String escapeText(String text) {
        return escapeBytes(ByteSource.copyFrom(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public static String escapeBytes(ByteString bytes) {
        return escapeBytes(ByteSource.copyFrom(bytes.toByteArray()));
    }

    public static String escapeBytes(ByteSource bytes) {
        StringBuilder out = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            int b = bytes.byteAt(i) & 0xff;
            switch (b) {
                case 0x07: out.append("\\a"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case 0x0b: out.append("\\v"); break;
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                default:
                    if (b >= 0x20 && b <= 0x7e) {
                        out.append((char) b);
                    } else {
                        out.append('\\').append((char) ('0' + (b >>> 6))).append((char) ('0' + ((b >>> 3) & 7))).append((char) ('0' + (b & 7)));
                    }
            }
        }
        return out.toString();
    }
}
