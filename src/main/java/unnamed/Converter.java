package unnamed;

/**
 * A branch converter (BCJ filter): rewrites branch targets in place; returns how many bytes it
 * has done, the rest waits for more input.
 */
public interface Converter {
    int convert(byte[] buf, int offset, int length);
}
