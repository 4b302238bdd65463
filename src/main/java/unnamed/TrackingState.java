package unnamed;

/**
 * A screen as the session controller tracks it: its name, its class and its id. Flagged once an
 * event has been given its parameters.
 */
public final class TrackingState {
    public final String name;
    public final String className;
    public final long id;
    public boolean flagged;

    public TrackingState(String name, String className, long id) {
        this.name = name;
        this.className = className;
        this.id = id;
    }
}
