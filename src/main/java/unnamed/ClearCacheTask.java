package unnamed;

public final class ClearCacheTask
        implements Runnable {
    public final EventController owner;
    public final String key;

    @Override
    public final void run() {
        EventController owner = this.owner;
        String key = this.key;
        // The app info collector keeps the last value; only a change from an earlier value makes
        // it generate its random id anew.
        if (owner.manager.getConfigManager().updateValueChanged(key)) {
            owner.manager.getConfigManager().regenerateRandomId();
        }
    }

    public ClearCacheTask(EventController owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
