package unnamed;

/**
 * While the app is in the foreground, checks once the session timeout has passed whether the
 * session expired, so a new one starts if the app is still in front.
 */
public final class SessionTimer {
    public final SessionController host;
    public final Runnable check;

    public SessionTimer(final SessionController host) {
        this.host = host;
        this.check = new Runnable() {
            @Override
            public void run() {
                host.manager.getTaskExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        host.sessionMonitor.checkAppForeground();
                    }
                });
            }
        };
    }

    public final void start(long now) {
        cancel();
        long timeout = (Long) CacheSettings.thirtyMinuteSetting.get(null);
        this.host.handler.postDelayed(this.check, timeout);
    }

    public final void cancel() {
        if (this.host.handler != null) {
            this.host.handler.removeCallbacks(this.check);
        }
    }
}
