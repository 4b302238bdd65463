package unnamed;

/**
 * A listener registered on an {@link ApiConnection}: how it was registered, how to take it off, and
 * what to run when the connection is suspended.
 */
public final class ListenerEntry {
    public final BuilderRegistrar register;
    public final BuilderUnregistrar unregister;
    public final Runnable onSuspended;

    public ListenerEntry(BuilderRegistrar register, BuilderUnregistrar unregister, Runnable onSuspended) {
        this.register = register;
        this.unregister = unregister;
        this.onSuspended = onSuspended;
    }
}
