package unnamed;

/**
 * Where a codec reads its bytes from.
 */
public interface DecodeSource {
}
