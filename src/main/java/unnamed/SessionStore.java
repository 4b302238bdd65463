package unnamed;

/** Which parser made a document; its tree builder decides how attribute names are stored. */
public final class SessionStore {
    public static final SessionStore HTML = new SessionStore(new SessionBackend());

    public final SessionBackend backend;

    public SessionStore(SessionBackend backend) {
        this.backend = backend;
    }

    public NodeSettings.Settings c() {
        return backend.settings;
    }
}
