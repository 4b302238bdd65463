package unnamed;

/**
 * The event filter of an app's config program. The program is evaluated once when the config is
 * loaded (AppConfigStore) and defines no step that sees an event, so the filter takes over no event:
 * {@link #apply} answers false and the event goes on unchanged, with no replacement and no extra
 * events.
 */
public final class EventFilter {
    public final ScriptRuntime runtime;
    public final FilterResult result = new FilterResult();

    public EventFilter(ScriptRuntime runtime) {
        this.runtime = runtime;
    }

    /** Whether the program took the event over; never, see the class comment. */
    public final boolean apply(FilterEvent event) throws FilterException {
        return false;
    }

    public final boolean replacesEvent() {
        return this.result.primaryEvent != null;
    }

    public final boolean hasExtraEvents() {
        return !this.result.extraEvents.isEmpty();
    }

    public final FilterResult getResult() {
        return this.result;
    }
}
