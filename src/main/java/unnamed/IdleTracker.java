package unnamed;

/**
 * Starts a session when the app comes to the foreground, and keeps the time it left it, from
 * which the session's expiry counts.
 */
public final class IdleTracker {
    public final SessionController host;

    public IdleTracker(SessionController host) {
        this.host = host;
    }

    public final void start(long now) {
        this.host.sessionMonitor.startSession(now, true);
    }

    public final void stop(long now) {
        this.host.manager.getPreferences().lastSessionTime.set(now);
    }
}
