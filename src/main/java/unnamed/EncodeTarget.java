package unnamed;

/**
 * Where a codec writes its bytes.
 */
public interface EncodeTarget {
}
