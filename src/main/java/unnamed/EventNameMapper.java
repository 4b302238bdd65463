package unnamed;

/**
 * The short form under which an event name is stored in the filters of a config
 * (EventStore.replaceEventBundles). The app holds no table of event names and their short
 * forms, so the tables are empty and no event name is mapped: each filter keeps the name its config
 * gave it.
 */
public final class EventNameMapper {
    public static final String[] FULL_NAMES = {};
    public static final String[] SHORT_NAMES = {};

    private EventNameMapper() {
    }

    /** The short form of {@code name}, or null when it has none. */
    public static String map(String name) {
        return NameMapper.map(name, FULL_NAMES, SHORT_NAMES);
    }
}
