package unnamed;

/**
 * Event parameter names and the short forms under which the filters of a config are stored
 * (EventStore.replaceEventBundles). The app holds no such table, so both are empty and no
 * parameter name is mapped.
 */
public final class ParamNameTable {
    public static final String[] from = {};
    public static final String[] to = {};

    private ParamNameTable() {
    }
}
