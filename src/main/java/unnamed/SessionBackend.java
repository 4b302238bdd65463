package unnamed;

/** The HTML tree builder: it folds attribute names to lower case. */
public final class SessionBackend {
    public final NodeSettings.Settings settings = new NodeSettings.Settings(false);
}
