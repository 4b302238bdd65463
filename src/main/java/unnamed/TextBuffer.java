package unnamed;

/** Text built up character by character, read back as one string. */
public final class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    public TextBuffer writeChar(int codePoint) {
        text.appendCodePoint(codePoint);
        return this;
    }

    /** Lower-case hex without leading zeros. */
    public TextBuffer writeHex(long value) {
        text.append(Long.toHexString(value));
        return this;
    }

    /** The text written so far; the buffer is empty afterwards. */
    public String readString() {
        String out = text.toString();
        text.setLength(0);
        return out;
    }
}
