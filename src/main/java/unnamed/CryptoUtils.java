package unnamed;

/** Copies of the byte arrays crypto settings keep, so later changes by the caller don't reach them. */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static byte[] decode(byte[] bytes) {
        return copy(bytes);
    }
}
