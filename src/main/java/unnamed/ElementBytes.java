package unnamed;

import java.nio.charset.StandardCharsets;

/** The UTF-8 bytes of a string element, kept until the string is asked for. */
public final class ElementBytes extends ByteArrayBase {
    public ElementBytes(byte[] bytes) {
        super(bytes);
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
