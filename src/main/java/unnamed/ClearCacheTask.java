package unnamed;

public final class ClearCacheTask
        implements Runnable {
    public final EventController owner;
    public final String key;

    @Override
    public final void run() {
        BaseEventController owner = this.owner;
        String key = this.key;
        // Clears the whole cache, not just this key, and only when the key is present.
        if (owner.controller.getCache().contains(key)) {
            owner.controller.getCache().clear();
        }
    }

    public ClearCacheTask(EventController owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
