package unnamed;

/**
 * The engine's tables of event names: those an app may not log (reserved), those of them it may
 * log all the same (allowed), those whose parameters are not capped (exempt), and the full name
 * of an event stored under its short form. The app holds none of these tables, so they
 * are empty: no event name is reserved or exempt, and the short forms are those of
 * {@link EventNameMapper} (none).
 */
public final class CodeCipher {
    public static final String[] RESERVED_EVENTS = {};
    public static final String[] ALLOWED_EVENTS = {};
    public static final String[] EXEMPT_EVENTS = {};

    private CodeCipher() {
    }

    /** The full name of an event stored under a short form, or null when it has none. */
    public static String decodeName(String name) {
        return NameMapper.map(name, EventNameMapper.SHORT_NAMES, EventNameMapper.FULL_NAMES);
    }
}
