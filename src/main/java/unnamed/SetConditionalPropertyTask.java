package unnamed;

import android.os.Bundle;

import com.telnenor.security.StringDecrypter;

/**
 * Sets a conditional user property on the worker thread from the bundle the controller checked:
 * the property with its trigger, timeouts and the events to log when it is timed out, triggered
 * or expired goes to the service.
 */
public final class SetConditionalPropertyTask implements Runnable {
    public final EventController controller;
    public final Bundle bundle;

    public SetConditionalPropertyTask(EventController controller, Bundle bundle) {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        MeasurementManager manager = this.controller.manager;
        this.controller.ensureInitialized();
        Bundle property = this.bundle;
        String name = LooperAwarePreconditions.checkNotEmpty(property.getString(StringDecrypter.decrypt("x\u007ft")));
        String origin = LooperAwarePreconditions.checkNotEmpty(property.getString(StringDecrypter.decrypt("}|w|\u007f")));
        Object value = LooperAwarePreconditions.requireNonNull(property.get(StringDecrypter.decrypt("x\u007fu")));
        long creationTimestamp = property.getLong(StringDecrypter.decrypt("}|{ts"));
        UserAttribute attribute = new UserAttribute(name, creationTimestamp, value, origin);
        EventParamHelper utils = manager.getUtils();
        try {
            EventParams timedOutEvent = utils.buildEvent(null, property.getString(StringDecrypter.decrypt("}|{t\u007f")),
                    property.getBundle(StringDecrypter.decrypt("}|{t~")), origin, 0L, true, true);
            EventParams triggeredEvent = utils.buildEvent(null, property.getString(StringDecrypter.decrypt("}|{ty")),
                    property.getBundle(StringDecrypter.decrypt("}|{tx")), origin, 0L, true, true);
            EventParams expiredEvent = utils.buildEvent(null, property.getString(StringDecrypter.decrypt("}|{t}")),
                    property.getBundle(StringDecrypter.decrypt("}|{t|")), origin, 0L, true, true);
            EventRecord record = new EventRecord(property.getString(StringDecrypter.decrypt("txp~")), origin, attribute,
                    creationTimestamp, false, property.getString(StringDecrypter.decrypt("}|{tr")), timedOutEvent,
                    property.getLong(StringDecrypter.decrypt("}|{u{")), triggeredEvent,
                    property.getLong(StringDecrypter.decrypt("}|{uz")), expiredEvent);
            manager.getHitManager().sendEvent(record);
        } catch (IllegalArgumentException ignored) {
            // an event with an invalid name was logged by buildEvent; the property is not set
        }
    }
}
