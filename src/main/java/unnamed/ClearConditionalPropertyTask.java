package unnamed;

import android.os.Bundle;

import com.telnenor.security.StringDecrypter;

/**
 * Clears a conditional user property on the worker thread: the property named in the bundle is
 * sent to the service as cleared at the bundle's time, with the event to log when it is cleared.
 */
public final class ClearConditionalPropertyTask implements Runnable {
    public final EventController controller;
    public final Bundle bundle;

    public ClearConditionalPropertyTask(EventController controller, Bundle bundle) {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        MeasurementManager manager = this.controller.manager;
        this.controller.ensureInitialized();
        String name = LooperAwarePreconditions.checkNotEmpty(this.bundle.getString(StringDecrypter.decrypt("x\u007ft")));
        long creationTimestamp = this.bundle.getLong(StringDecrypter.decrypt("}|{ts"));
        String origin = this.bundle.getString(StringDecrypter.decrypt("}|w|\u007f"));
        UserAttribute attribute = new UserAttribute(name, 0L, null, null);
        try {
            EventParams expiredEvent = manager.getUtils().buildEvent(null,
                    this.bundle.getString(StringDecrypter.decrypt("}|{t}")),
                    this.bundle.getBundle(StringDecrypter.decrypt("}|{t|")), origin, creationTimestamp, true, true);
            EventRecord record = new EventRecord(this.bundle.getString(StringDecrypter.decrypt("txp~")), origin, attribute,
                    creationTimestamp, false, null, null, 0L, null, 0L, expiredEvent);
            manager.getHitManager().sendEvent(record);
        } catch (IllegalArgumentException ignored) {
            // an expired event with an invalid name was logged by buildEvent; nothing is cleared
        }
    }
}
