package unnamed;

/** How urgently an event is to be sent. */
public enum Priority {
    DEFAULT,
    HIGHEST
}
