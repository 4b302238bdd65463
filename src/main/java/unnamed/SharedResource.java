package unnamed;

/** A resource that {@link SharedCloseable#obtain} could share; the no-op closeable shares none. */
public interface SharedResource {
}
