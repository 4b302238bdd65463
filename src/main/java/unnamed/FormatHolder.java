package unnamed;

/** Holds the format that a stream read gave. */
public final class FormatHolder {
    public Credentials format;
}
