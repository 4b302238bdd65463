package unnamed;

/** An input buffer of timed metadata. */
public final class MetadataBuffer {
}
