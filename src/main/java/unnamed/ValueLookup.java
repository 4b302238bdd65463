package unnamed;

/** Where a lookup function finds a named value (null when there is none); the host hands it in. */
public interface ValueLookup {
    String get(String name);
}
