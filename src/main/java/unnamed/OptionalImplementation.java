package unnamed;

/** An optional implementation of the image format support, loaded by class name when present. */
public interface OptionalImplementation {
}
