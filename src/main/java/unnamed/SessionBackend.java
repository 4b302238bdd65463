package unnamed;

/** The HTML tree builder: it folds attribute names to lower case. */
public final class SessionBackend {
    public final af2.Settings settings = new af2.Settings(false);
}
