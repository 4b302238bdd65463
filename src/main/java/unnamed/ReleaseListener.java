package unnamed;

/** Told when a {@link SharedCloseable} is let go; the no-op closeable keeps none. */
public interface ReleaseListener {
}
