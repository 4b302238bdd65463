package unnamed;

/** The kind of payload a ResponseSpec carries. */
public enum PayloadType {
}
