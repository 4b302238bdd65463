/*
 * Coordinates event logging, user properties, conditional user properties, default event
 * parameters, consent state and data-collection switches on behalf of a MeasurementManager. Public
 * methods check their input on the calling thread and then either submit a task to the manager's
 * task executor or call the hit manager directly. Consent updates are merged under a lock and
 * ranked by source priority, and the persisted copy is guarded by its own timestamp and priority
 * fields. logEventFull is the main event pipeline: it filters, validates, may divert to the event
 * sink, normalises parameters and sends each record to the hit manager and then to listeners. The
 * getter methods block on runAndWait with a timeout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Central controller for event logging, user properties and consent state.
 */
public final class EventController extends BaseModule {
    /**
     * unregisterLifecycleCallbacks removes this instance only while it is non-null and the
     * application context is an Application.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * At most one sink is held at a time, and setEventListener enforces this. When it is set,
     * logEventFull hands internal events whose names lack the app prefix to it instead of logging
     * them.
     */
    public EventSink eventSink;

    // Set once the reflective proxy initialisation has been attempted
    public boolean proxyLoaded;
    // Listeners subscribed to logged events
    public final Set eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Guards the read, compare and merge of consentSettings together with defaultConsentSource in
     * applyConsent, so that two concurrent updates cannot both pass the priority check against the
     * same old state.
     */
    public final Object lock = new Object();

    /**
     * Starts true, is cleared by handleAppStart and is reset to !wasActive by resetData. While it
     * is false, initializeMeasurement skips the app-start path and unbinds the service instead.
     */
    public boolean initialized = true;
    // Caller identity passed along with validation errors
    public final DataListener eventTarget = new DefaultEventCallback(this);
    /**
     * Cached id that setAppInstanceId fills. applyConsent clears it for equivalent updates and
     * resetAppInstanceId clears it, so getAppInstanceId returns null until a new id is set.
     */
    public final AtomicReference appInstanceId = new AtomicReference<>();

    // Current consent state and the priority of the source that set it
    public ConsentSettings consentSettings = new ConsentSettings(null, null);
    /**
     * Priority of the source behind the in-memory consentSettings. applyConsent accepts an update
     * only when isHigherPriority(source, defaultConsentSource) holds and then stores that source
     * here.
     */
    public int defaultConsentSource = 100;
    /**
     * Starts at -1, so on the first call to storeConsent any timestamp of zero or more counts as
     * newer than the stored one.
     */
    public long lastConsentTimestamp = -1L;

    /**
     * Priority of the consent last written to SharedPreferences. storeConsent compares it with the
     * incoming priority when the timestamp is not newer.
     */
    public int storedConsentSource = 100;

    // Counter for sequential consent processing
    public final AtomicLong batchCounter = new AtomicLong(0L);
    public final BundleSanitizer bundleSanitizer;

    /**
     * The base module keeps the manager that every method here reaches through this.manager.
     */
    public EventController(MeasurementManager manager) {
        super(manager);
        bundleSanitizer = new BundleSanitizer(manager);
    }

    /**
     * Compares two consent states and invalidates the config when a consent was revoked
     * or the two states differ for the tracked consent types.
     */
    public static void updateConsentFlags(EventController controller, ConsentSettings oldConsent, ConsentSettings newConsent) {
        // Only these two types are compared, and the loop bound of 2 matches the array length.
        // Example: old AD_STORAGE granted and new AD_STORAGE denied sets consentRevoked and ends
        // the loop at once.
        ConsentType[] types = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};
        boolean consentRevoked = false;
        int i = 0;

        // Check if any consent has been revoked (granted -> denied)
        while (i < 2) {
            ConsentType type = types[i];
            if (!newConsent.isGranted(type) && oldConsent.isGranted(type)) {
                consentRevoked = true;
                break;
            }
            ++i;
        }

        // Either a revocation or any difference between the two states for the two types leads to
        // the id regeneration. Only when both checks fail does the method return without side
        // effects.
        boolean consentChanged = oldConsent.differsFrom(newConsent, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE);

        if (!consentRevoked && !consentChanged) {
            return;
        }
        controller.manager.getConfigManager().regenerateRandomId();
    }

    /**
     * Persists the consent settings to SharedPreferences, respecting priority levels.
     */
    public static void storeConsent(EventController controller, ConsentSettings consentSettings, int priority, long timestampMillis, boolean broadcast, boolean forceUpdate) {
        controller.ensureInitialized();
        controller.ensureInitialized();

        // Skip the update if it is not newer and the stored source has priority
        if (timestampMillis <= controller.lastConsentTimestamp && ConsentSettings.isHigherPriority(controller.storedConsentSource, priority)) {
            // The update is dropped only when both conditions hold: the timestamp is not newer
            // (for example 1000 against a stored 1000) and isHigherPriority ranks the stored
            // source above the incoming one. A newer timestamp always goes on to the canStore
            // check.
            controller.manager.getLogger().verbose().log(StringDecrypter.decrypt("~x{y\u007f"), consentSettings);
            return;
        }

        EnginePreferences prefs = controller.manager.getPreferences();
        // Initialisation must happen before getPreferences is read, both for the canStore check
        // and for the edit below.
        prefs.ensureInitialized();

        if (prefs.canStore(priority)) {
            SharedPreferences.Editor editor = prefs.getPreferences().edit();
            // The serialized consent and its priority go into the same editor, so apply commits
            // them together. SharedPreferences.apply writes asynchronously and does not report
            // failure.
            String consentString = consentSettings.serialize();

            editor.putString(StringDecrypter.decrypt("}|sx|"), consentString);
            editor.putInt(StringDecrypter.decrypt("~x{y~"), priority);
            editor.apply();

            // The in-memory timestamp and priority advance only on this stored path. A write
            // refused by canStore leaves them unchanged, so a later attempt with the same
            // timestamp is not blocked by it.
            controller.lastConsentTimestamp = timestampMillis;
            controller.storedConsentSource = priority;

            // The broadcast flag is passed straight to the upload trigger. With forceUpdate a
            // user-property fetch is requested with a fresh reference whose result this method
            // never reads.
            controller.manager.getHitManager().triggerUpload(broadcast);
            if (forceUpdate) {
                controller.manager.getHitManager().getUserProperties(new AtomicReference<>());
            }
            return;
        }

        // Reached when canStore refuses the priority: the rejected priority is logged at verbose
        // level and nothing else changes.
        LogChannel logger = controller.manager.getLogger().verbose();
        Integer priorityObj = priority;
        logger.log(StringDecrypter.decrypt("~x{y}"), priorityObj);
    }

    public final void queueEvent(String origin, String event, long timestampMillis, Bundle params, boolean internalEvent, boolean isThirdParty, boolean isAllowlistedEvent, String variationName) {
        // Make copies of nested bundles so the queued task does not share them with the caller.
        Bundle safeParams = new Bundle(params);
        // Only the top level is walked. A Bundle stored directly as a value, inside a Parcelable
        // array, or inside a List is replaced by a new Bundle built from it. Bundles nested deeper
        // inside those copies are not visited.
        Iterator keysIter = safeParams.keySet().iterator();
        while (keysIter.hasNext()) {
            String key = (String) keysIter.next();
            Object val = safeParams.get(key);
            if (val instanceof Bundle) {
                safeParams.putBundle(key, new Bundle((Bundle) val));
            } else {
                int i;
                if (val instanceof Parcelable[]) {
                    Parcelable[] parcelables = (Parcelable[]) val;
                    // Elements are replaced in place inside the array object that the copied
                    // bundle holds under this key.
                    for (i = 0; i < parcelables.length; ++i) {
                        Parcelable p = parcelables[i];
                        if (p instanceof Bundle) {
                            parcelables[i] = new Bundle((Bundle) p);
                        }
                    }
                } else if (val instanceof List) {
                    List<?> list = (List<?>) val;
                    // A list that does not support set throws UnsupportedOperationException when
                    // it contains a Bundle.
                    for (i = 0; i < list.size(); ++i) {
                        Object item = list.get(i);
                        if (item instanceof Bundle) {
                            ((List<Object>) (List<?>) list).set(i, new Bundle((Bundle) item));
                        }
                    }
                }
            }
        }

        // The task receives the copied bundle and all flags unchanged and runs later on the
        // executor, so the caller returns before the event is processed.
        manager.getTaskExecutor().submit(new QueueEventTask(this, origin, event, timestampMillis, safeParams, internalEvent, isThirdParty, isAllowlistedEvent, variationName));
    }

    public final void queueUserProperty(String origin, String property, long timestampMillis, Object value) {
        // No validation happens here. setUserPropertyInternal checks the name and value before
        // calling this, and a null value is queued as is.
        manager.getTaskExecutor().submit(new QueueUserPropertyTask(this, origin, property, value, timestampMillis));
    }

    /**
     * Sets a conditional user property at the current time.
     */
    public final void logEvent(Bundle conditionalProperty) {
        this.setConditionalUserProperty(conditionalProperty, this.manager.getClock().currentTimeMillis());
    }

    public final void setConditionalUserProperty(Bundle property, long timestamp) {
        // The null check runs before the copy, so a null bundle never reaches the Bundle
        // constructor.
        LooperAwarePreconditions.requireNonNull(property);
        Bundle safeProperty = new Bundle(property);

        // Whatever this key held is removed from the copy. A non-empty value only triggers a
        // warning first, and the caller's own bundle keeps it.
        String removedKey = StringDecrypter.decrypt("txp~");
        if (!TextUtils.isEmpty(safeProperty.getString(removedKey))) {
            this.manager.getLogger().warn().log(StringDecrypter.decrypt("~x{y|"));
        }
        safeProperty.remove(removedKey);

        // Make sure each expected key holds a value of the expected type.
        LooperAwarePreconditions.requireNonNull(safeProperty);
        BundleValidator.ensureKey(safeProperty, removedKey, String.class, null);
        String requiredKey = StringDecrypter.decrypt("}|w|\u007f");
        BundleValidator.ensureKey(safeProperty, requiredKey, String.class, null);
        String nameKey = StringDecrypter.decrypt("x\u007ft");
        BundleValidator.ensureKey(safeProperty, nameKey, String.class, null);
        String valueKey = StringDecrypter.decrypt("x\u007fu");
        BundleValidator.ensureKey(safeProperty, valueKey, Object.class, null);
        String conditionKey = StringDecrypter.decrypt("}|{tr");
        BundleValidator.ensureKey(safeProperty, conditionKey, String.class, null);

        // Both duration keys default to zero. Bundle.getLong also yields 0 for a missing key, so
        // an absent duration becomes 0 and later fails the range checks, which require at least 1.
        Long zeroLong = 0L;
        String conditionalDurationKey = StringDecrypter.decrypt("}|{u{");
        BundleValidator.ensureKey(safeProperty, conditionalDurationKey, Long.class, zeroLong);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{t\u007f"), String.class, null);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{t~"), Bundle.class, null);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{ty"), String.class, null);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{tx"), Bundle.class, null);
        String durationKey = StringDecrypter.decrypt("}|{uz");
        BundleValidator.ensureKey(safeProperty, durationKey, Long.class, zeroLong);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{t}"), String.class, null);
        BundleValidator.ensureKey(safeProperty, StringDecrypter.decrypt("}|{t|"), Bundle.class, null);

        // The name and the second string key must be non-empty and the value non-null before any
        // name or value validation runs.
        LooperAwarePreconditions.checkNotEmpty(safeProperty.getString(nameKey));
        LooperAwarePreconditions.checkNotEmpty(safeProperty.getString(requiredKey));
        LooperAwarePreconditions.requireNonNull(safeProperty.get(valueKey));
        // The supplied timestamp is stored in the bundle so the submitted task can read when the
        // property was set.
        safeProperty.putLong(StringDecrypter.decrypt("}|{ts"), timestamp);

        String conditionalName = safeProperty.getString(nameKey);
        Object conditionalValue = safeProperty.get(valueKey);

        // Validation is nested: a name code of 0, then a value code of 0, then a non-null
        // normalised value. Each failure logs one error with the formatted name and returns
        // without submitting anything.
        if (this.manager.getUtils().validateAttributeName(conditionalName) == 0) {
            if (this.manager.getUtils().validateUserProperty(conditionalName, conditionalValue) == 0) {
                Object safeValue = this.manager.getUtils().normalizeUserProperty(conditionalName, conditionalValue);
                if (safeValue == null) {
                    LogChannel errorLogger = this.manager.getLogger().error();
                    String eventName = this.manager.getEventBuffer().format(conditionalName);
                    errorLogger.log(StringDecrypter.decrypt("~x{ys"), eventName, conditionalValue);
                    return;
                }

                // The normalised value replaces the raw one in the bundle, so the task sees the
                // converted form.
                BundleValidator.setValue(safeProperty, safeValue);
                long conditionalDuration = safeProperty.getLong(conditionalDurationKey);
                // The first duration is range-checked only when the condition string is non-empty.
                // Example: 86400000 (one day) passes, while 0 or 15552000001 logs an error and
                // returns.
                if (!TextUtils.isEmpty(safeProperty.getString(conditionKey))) {
                    this.manager.getFeatureFlags();
                    // Durations are limited to 180 days in milliseconds.
                    if (conditionalDuration > 15552000000L || conditionalDuration < 1L) {
                        LogChannel errorLogger = this.manager.getLogger().error();
                        String eventName = this.manager.getEventBuffer().format(conditionalName);
                        Long durationObj = conditionalDuration;
                        errorLogger.log(StringDecrypter.decrypt("~x{yr"), eventName, durationObj);
                        return;
                    }
                }

                // The second duration is always checked against the same inclusive range of 1 to
                // 15552000000. This is the only branch that submits SetConditionalPropertyTask.
                long duration = safeProperty.getLong(durationKey);
                this.manager.getFeatureFlags();
                if (duration <= 15552000000L && duration >= 1L) {
                    this.manager.getTaskExecutor().submit(new SetConditionalPropertyTask(this, safeProperty));
                    return;
                }
                LogChannel errorLogger = this.manager.getLogger().error();
                String eventName = this.manager.getEventBuffer().format(conditionalName);
                Long durationObj = duration;
                errorLogger.log(StringDecrypter.decrypt("~x{z{"), eventName, durationObj);
                return;
            }
            LogChannel errorLogger = this.manager.getLogger().error();
            String eventName = this.manager.getEventBuffer().format(conditionalName);
            errorLogger.log(StringDecrypter.decrypt("~x{zz"), eventName, conditionalValue);
            return;
        }
        LogChannel errorLogger = this.manager.getLogger().error();
        String eventName = this.manager.getEventBuffer().format(conditionalName);
        errorLogger.log(StringDecrypter.decrypt("~x{zy"), eventName);
    }

    public final void logConsentEvent(Bundle params, int source, long timestampMillis) {
        ensureInitialized();

        // A non-null extracted value produces two warnings but does not stop the update; the
        // consent parsed from the whole bundle is still applied.
        String extractedValue = ConsentSettings.extractValue(params);
        if (extractedValue != null) {
            this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{zx"), extractedValue);
            this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{z\u007f"));
        }

        this.applyConsent(ConsentSettings.fromBundle(params), source, timestampMillis);
    }

    public final void applyConsent(ConsentSettings consentSettings, int source, long timestampMillis) {
        ConsentSettings modifiedSettings = consentSettings;
        ensureInitialized();

        // Source -10 bypasses this check. Any other source whose settings report neither a default
        // source nor a stored source is rejected with a warning before the lock is taken.
        if (source != -10 && consentSettings.getDefaultSource() == null && consentSettings.getStoredSource() == null) {
            this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{z~"));
            return;
        }

        ConsentSettings previousSettings;
        boolean updateIsApplied;
        boolean isEquivalent;
        boolean shouldSync;

        synchronized (this.lock) {
            previousSettings = this.consentSettings;

            // Only apply the update if the source has a higher priority than the current one.
            if (ConsentSettings.isHigherPriority(source, this.defaultConsentSource)) {
                // Equivalence is measured against the state before the merge, and it later chooses
                // between SyncTask and EventRunnable.
                isEquivalent = consentSettings.isEquivalentTo(this.consentSettings);
                shouldSync = false;
                ConsentType primaryConsent = ConsentType.AD_STORAGE;
                // shouldSync is set only for a transition of AD_STORAGE from not granted to
                // granted. A revocation or an unchanged grant leaves it false.
                if (consentSettings.isGranted(primaryConsent) && !this.consentSettings.isGranted(primaryConsent)) {
                    shouldSync = true;
                }

                // Merge the new settings onto the old ones.
                modifiedSettings = consentSettings.mergeWith(this.consentSettings);
                this.consentSettings = modifiedSettings;
                this.defaultConsentSource = source;
                updateIsApplied = true;
            } else {
                updateIsApplied = false;
                isEquivalent = false;
                shouldSync = false;
            }
        }

        // When rejected, modifiedSettings still equals the input, so the log shows the update that
        // was refused.
        if (!updateIsApplied) {
            this.manager.getLogger().verbose().log(StringDecrypter.decrypt("~x{z}"), modifiedSettings);
            return;
        }

        // Ids come only from applied updates and increase by one each time. Two updates applied in
        // a row get, for example, 0 and 1, which lets the tasks tell their order.
        long batchId = this.batchCounter.getAndIncrement();

        // For an equivalent update the cached instance id is cleared at once and a SyncTask
        // carrying the timestamp goes to the priority queue. Only this branch passes
        // timestampMillis on.
        if (isEquivalent) {
            this.appInstanceId.set(null);
            this.manager.getTaskExecutor().submitPriority(new SyncTask(this, modifiedSettings, timestampMillis, source, batchId, shouldSync, previousSettings));
            return;
        }

        EventRunnable runnableTask = new EventRunnable(this, modifiedSettings, source, batchId, shouldSync, previousSettings);
        // Sources 30 and -10 go to the priority queue, and every other source goes to the normal
        // queue.
        if (source != 30 && source != -10) {
            this.manager.getTaskExecutor().submit(runnableTask);
            return;
        }
        this.manager.getTaskExecutor().submitPriority(runnableTask);
    }

    public final void setEventListener(EventSink eventSink) {
        ensureInitialized();
        ensureInitialized();
        // A null sink is always accepted and clears the current one. Setting the same non-null
        // sink again is allowed, but a different one while a sink is already held fails the
        // checkState.
        if (eventSink != null) {
            EventSink current = this.eventSink;
            if (eventSink != current) {
                FormattingPreconditions.checkState(current == null, StringDecrypter.decrypt("~x{z|"));
            }
        }
        this.eventSink = eventSink;
    }

    public final void setMeasurementEnabled(Boolean enabled) {
        ensureInitialized();
        // The Boolean, which may be null, is handed to MeasurementTask unchanged; nothing is
        // decided on the calling thread.
        this.manager.getTaskExecutor().submit(new MeasurementTask(this, enabled));
    }

    /**
     * Updates the internal state of data collection based on provided consent settings.
     */
    public final void updateDataCollection(ConsentSettings consentSettings) {
        ensureInitialized();

        // Enabled when both consent types are granted or the hit manager overrides it.
        boolean newDataCollectionEnabled;
        // Example: AD_STORAGE granted with ANALYTICS_STORAGE denied gives false unless
        // isCompatible returns true, which enables collection on its own.
        if (consentSettings.isGranted(ConsentType.AD_STORAGE) && consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE) || this.manager.getHitManager().isCompatible()) {
            newDataCollectionEnabled = true;
        } else {
            newDataCollectionEnabled = false;
        }

        // Nothing happens when the computed value matches the manager's current flag, so repeated
        // calls with the same consent are no-ops.
        if (newDataCollectionEnabled != this.manager.isConfigAllowed()) {
            this.manager.setConfigAllowed(newDataCollectionEnabled);

            // Read the last persisted state.
            EnginePreferences store = this.manager.getPreferences();
            store.ensureInitialized();
            SharedPreferences preferences = store.getPreferences();
            String key = StringDecrypter.decrypt("~x{zs");
            Boolean persistedState;
            // The persisted flag is three-state: null when the key was never written, otherwise
            // the stored boolean.
            if (preferences.contains(key)) {
                persistedState = store.getPreferences().getBoolean(key, true);
            } else {
                persistedState = null;
            }

            // Collection is switched on or off unless it would be enabled while a persisted false
            // exists. Example: new value true with a stored false skips the call, and new value
            // false always goes through. The false argument means the choice is not written back.
            if (!newDataCollectionEnabled || persistedState == null || persistedState) {
                this.applyDataCollection(newDataCollectionEnabled, false);
            }
        }
    }

    /**
     * Sets a user property with a fixed origin and property name.
     */
    public final void setUserProperty(String name, String value, Object newValue, boolean measurementEnabled) {
        long latestTimestamp = this.manager.getClock().currentTimeMillis();
        // The standard name check is used (standardCheck true), and the current clock time stamps
        // the property.
        this.setUserPropertyInternal(StringDecrypter.decrypt("}\u007f{t"), StringDecrypter.decrypt("}sq\u007f~"), newValue, true, latestTimestamp);
    }

    public final void setUserPropertyInternal(String origin, String name, Object value, boolean standardCheck, long timestampMillis) {
        // A null origin is replaced by a default origin string.
        String resolvedOrigin = origin == null ? StringDecrypter.decrypt("tsrt") : origin;
        // In the non-standard path the code stays 6 when the name fails the name check or is
        // longer than 24 characters, and becomes 15 when the name is reserved. Example: a
        // 30-character name that is valid and not reserved ends with code 6.
        int errorCode = 6;
        int noLength = 0;
        if (standardCheck) {
            errorCode = this.manager.getUtils().validateAttributeName(name);
        } else {
            EventParamHelper helper = this.manager.getUtils();
            String kind = StringDecrypter.decrypt("}sq\u007fr");
            if (helper.isValidUserPropertyName(kind, name)) {
                if (!helper.isNotReservedValue(kind, StringTables.LABELS_PRIMARY, null, name)) {
                    errorCode = 15;
                } else {
                    helper.manager.getFeatureFlags();
                    if (helper.isWithinLengthLimit(kind, 24, name)) {
                        errorCode = 0;
                    }
                }
            }
        }

        // The error event carries the name truncated to 24 characters and its original length,
        // with 0 used for a null name.
        if (errorCode != 0) {
            // Invalid property name
            EventParamHelper helper = this.manager.getUtils();
            this.manager.getFeatureFlags();
            String truncated = helper.truncateString(name, 24, true);
            int length = name != null ? name.length() : noLength;
            this.manager.getUtils().sendErrorEvent(this.eventTarget, null, errorCode, StringDecrypter.decrypt("}sq}~"), truncated, length);
            return;
        }

        // A null value skips all value checks and is queued as a clear request.
        if (value != null) {
            int valueError = this.manager.getUtils().validateUserProperty(name, value);
            if (valueError != 0) {
                // Invalid property value
                EventParamHelper helper = this.manager.getUtils();
                this.manager.getFeatureFlags();
                String truncated = helper.truncateString(name, 24, true);
                // The reported length is the text length only for strings and CharSequences; any
                // other value reports 0.
                int length = value instanceof String || value instanceof CharSequence ? value.toString().length() : noLength;
                this.manager.getUtils().sendErrorEvent(this.eventTarget, null, valueError, StringDecrypter.decrypt("}sq}~"), truncated, length);
                return;
            }
            Object normalized = this.manager.getUtils().normalizeUserProperty(name, value);
            // A value that passes validation but normalises to null is dropped without an error
            // event.
            if (normalized != null) {
                this.queueUserProperty(resolvedOrigin, name, timestampMillis, normalized);
            }
            return;
        }
        this.queueUserProperty(resolvedOrigin, name, timestampMillis, null);
    }

    public final void setUserPropertyValue(String origin, String name, Object newValue, long timestampMillis) {
        LooperAwarePreconditions.checkNotEmpty(origin);
        LooperAwarePreconditions.checkNotEmpty(name);
        ensureInitialized();
        ensureInitialized();

        // Only this one name is remapped. A non-empty string value becomes a Long flag that is 1
        // only when the lower-cased text equals matchValue, and the property name becomes the
        // fixed key. Example: an empty string skips this branch and is stored under the original
        // name.
        boolean isMappedName = StringDecrypter.decrypt("~x{zr").equals(name);
        String propertyName = StringDecrypter.decrypt("}|ptr");
        Object propertyValue;
        if (isMappedName) {
            String stringValue;
            if (newValue instanceof String && !TextUtils.isEmpty(stringValue = (String) newValue)) {
                // The string value is stored as a 0/1 flag.
                String lowerValue = stringValue.toLowerCase(Locale.ENGLISH);
                String matchValue = StringDecrypter.decrypt("y{p{");
                Long flag = matchValue.equals(lowerValue) ? 1L : 0L;
                newValue = flag;
                // The store receives one of two fixed strings chosen by the flag.
                // initializeMeasurement maps that string back to the same 1 or 0, so the flag
                // survives a restart.
                this.manager.getPreferences().userPropertyStore.set(flag.longValue() == 1L ? StringDecrypter.decrypt("}\u007ftu") : matchValue);
                propertyValue = newValue;
            } else if (newValue != null) {
                propertyName = name;
                propertyValue = newValue;
            } else {
                // A null value writes a marker string instead, and initializeMeasurement turns it
                // back into a null value for the fixed key.
                this.manager.getPreferences().userPropertyStore.set(StringDecrypter.decrypt("~x{{{"));
                propertyValue = newValue;
            }
        } else {
            propertyName = name;
            propertyValue = newValue;
        }

        // The preference side effects above happen before these checks, so they persist even when
        // the manager is inactive or measurement is disabled. A disabled measurement returns
        // without logging.
        if (!this.manager.isActive()) {
            this.manager.getLogger().info().log(StringDecrypter.decrypt("~x{{z"));
            return;
        }
        if (!this.manager.isMeasurementEnabled()) {
            return;
        }
        // The record is passed directly to the hit manager, not queued through the task executor.
        UserAttribute configRecord = new UserAttribute(propertyName, timestampMillis, propertyValue, origin);
        this.manager.getHitManager().setUserProperty(configRecord);
    }

    public final void unregisterEventListener(BundleCallback callback) {
        ensureInitialized();
        LooperAwarePreconditions.requireNonNull(callback);
        // Removing a listener that is not registered changes nothing and only logs a warning.
        if (!this.eventListeners.remove(callback)) {
            this.manager.getLogger().warn().log(StringDecrypter.decrypt("~x{{y"));
        }
    }

    public final void applyDataCollection(Boolean measurementEnabled, boolean persist) {
        ensureInitialized();
        ensureInitialized();
        this.manager.getLogger().debug().log(StringDecrypter.decrypt("~x{{x"), measurementEnabled);
        // The flag is always stored in preferences. The SharedPreferences key is touched only when
        // persist is true, and a null value removes it so the three-state read in
        // updateDataCollection sees null.
        this.manager.getPreferences().storeFlag(measurementEnabled);
        if (persist) {
            EnginePreferences store = this.manager.getPreferences();
            store.ensureInitialized();
            SharedPreferences.Editor editor = store.getPreferences().edit();
            String key = StringDecrypter.decrypt("~x{zs");
            if (measurementEnabled != null) {
                editor.putBoolean(key, measurementEnabled);
            } else {
                editor.remove(key);
            }
            editor.apply();
        }
        // Measurement starts when config is allowed, or when the value is false. Example: config
        // not allowed with measurementEnabled false still reaches initializeMeasurement, while
        // config not allowed with null or true returns here.
        if (!this.manager.isConfigAllowed() && (measurementEnabled == null || measurementEnabled)) {
            return;
        }
        this.initializeMeasurement();
    }

    public final void initializeMeasurement() {
        ensureInitialized();

        // A user property saved by setUserPropertyValue is replayed first, so it is present before
        // the app-start work below.
        String storedValue = this.manager.getPreferences().userPropertyStore.get();
        if (storedValue != null) {
            if (StringDecrypter.decrypt("~x{{{").equals(storedValue)) {
                long latestTimestamp = this.manager.getClock().currentTimeMillis();
                this.setUserPropertyValue(StringDecrypter.decrypt("tsrt"), StringDecrypter.decrypt("}|ptr"), null, latestTimestamp);
            } else {
                Long flag = StringDecrypter.decrypt("}\u007ftu").equals(storedValue) ? 1L : 0L;
                long latestTimestamp = this.manager.getClock().currentTimeMillis();
                this.setUserPropertyValue(StringDecrypter.decrypt("tsrt"), StringDecrypter.decrypt("}|ptr"), flag, latestTimestamp);
            }
        }

        // The app-start path runs only while the manager is active and initialized is still true.
        // Otherwise the service is unbound.
        if (this.manager.isActive() && this.initialized) {
            this.manager.getLogger().debug().log(StringDecrypter.decrypt("~x{{\u007f"));
            this.handleAppStart();
            FlagsHolder.initialize();
            // The session monitor is reset only when SESSION_RESET is on; StartServiceTask is
            // submitted either way.
            if (this.manager.getFeatureFlags().getBoolean(null, CacheSettings.SESSION_RESET)) {
                this.manager.getSessionController().sessionMonitor.reset();
            }
            this.manager.getTaskExecutor().submit(new StartServiceTask(this));
            return;
        }

        this.manager.getLogger().debug().log(StringDecrypter.decrypt("~x{{~"));
        this.manager.getHitManager().unbindService();
    }

    public final int getMaxUserPropertyCount(String appId) {
        // appId must be non-empty, but the result is 25 for every valid id.
        LooperAwarePreconditions.checkNotEmpty(appId);
        this.manager.getFeatureFlags();
        return 25;
    }

    public final Boolean getBooleanValue() {
        // The task writes its answer into the reference. runAndWait blocks for up to 15000 ms, and
        // its return value, not reference.get(), is cast and returned.
        AtomicReference reference = new AtomicReference<>();
        return (Boolean) this.manager.getTaskExecutor().runAndWait(reference, 15000L, StringDecrypter.decrypt("~x{{}"), new BooleanTask(this, reference));
    }

    public final Double getDoubleValue() {
        AtomicReference reference = new AtomicReference<>();
        // Same blocking pattern, with SyncResultTask producing a Double.
        return (Double) this.manager.getTaskExecutor().runAndWait(reference, 15000L, StringDecrypter.decrypt("~x{{|"), new SyncResultTask(this, reference));
    }

    public final Integer getIntegerValue() {
        AtomicReference reference = new AtomicReference<>();
        // Same blocking pattern, with IntegerTask producing an Integer.
        return (Integer) this.manager.getTaskExecutor().runAndWait(reference, 15000L, StringDecrypter.decrypt("~x{{s"), new IntegerTask(this, reference));
    }

    public final Long getLongValue() {
        AtomicReference reference = new AtomicReference<>();
        // Same blocking pattern, with LongTask producing a Long.
        return (Long) this.manager.getTaskExecutor().runAndWait(reference, 15000L, StringDecrypter.decrypt("~x{{r"), new LongTask(this, reference));
    }

    public final String getStringValue() {
        AtomicReference reference = new AtomicReference<>();
        // Same blocking pattern, with StringTask producing a String.
        return (String) this.manager.getTaskExecutor().runAndWait(reference, 15000L, StringDecrypter.decrypt("~x{t{"), new StringTask(this, reference));
    }

    public final ArrayList getConditionalUserProperties(String origin, String prefix) {
        ArrayList properties;
        // Calls from the executor's worker thread or from the main thread are refused with an
        // error log and an empty list, so runAndWait is only reached from other threads.
        if (this.manager.getTaskExecutor().isOnWorkerThread()) {
            this.manager.getLogger().error().log(StringDecrypter.decrypt("~x{tz"));
            properties = new ArrayList<>(0);
        } else {
            this.manager.getAppSettings();
            if (ThreadChecks.isMainThread()) {
                this.manager.getLogger().error().log(StringDecrypter.decrypt("~x{ty"));
                properties = new ArrayList<>(0);
            } else {
                AtomicReference reference = new AtomicReference<>();
                this.manager.getTaskExecutor().runAndWait(
                    reference,
                    5000L,
                    StringDecrypter.decrypt("~x{tx"),
                    new AsyncCallTask(this, reference, null, origin, prefix)
                );

                // Unlike the getters above, the result is read from the reference after a wait of
                // up to 5000 ms. A null result, for example when no answer arrived, gives an empty
                // list after an error log.
                List result = (List) reference.get();
                if (result == null) {
                    this.manager.getLogger().error().log(StringDecrypter.decrypt("~x{t\u007f"), null);
                    properties = new ArrayList<>();
                } else {
                    properties = EventParamHelper.toEventBundles(result);
                }
            }
        }

        return properties;
    }

    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map properties;
        // Uses the same thread rules and 5000 ms wait as getConditionalUserProperties, but the
        // empty result is Collections.emptyMap, which cannot be modified.
        if (this.manager.getTaskExecutor().isOnWorkerThread()) {
            this.manager.getLogger().error().log(StringDecrypter.decrypt("~x{t~"));
            properties = Collections.emptyMap();
        } else {
            this.manager.getAppSettings();
            if (ThreadChecks.isMainThread()) {
                this.manager.getLogger().error().log(StringDecrypter.decrypt("~x{t}"));
                properties = Collections.emptyMap();
            } else {
                AtomicReference reference = new AtomicReference<>();
                this.manager.getTaskExecutor().runAndWait(
                    reference,
                    5000L,
                    StringDecrypter.decrypt("~x{t|"),
                    new MapTask(this, reference, null, origin, prefix, includeInternal)
                );

                List result = (List) reference.get();
                if (result == null) {
                    LogChannel errorLogger = this.manager.getLogger().error();
                    Boolean includeInternalObj = includeInternal;
                    errorLogger.log(StringDecrypter.decrypt("~x{ts"), includeInternalObj);
                    properties = Collections.emptyMap();
                } else {
                    properties = new CompactMap<>(result.size());
                    // Entries whose value is null are left out, so a cleared property does not
                    // appear in the map.
                    for (UserAttribute record : (List<UserAttribute>) result) {
                        Object value = record.getValue();
                        if (value != null) {
                            properties.put(record.name, value);
                        }
                    }
                }
            }
        }

        return properties;
    }

    public final void handleAppStart() {
        ensureInitialized();
        ensureInitialized();
        // All app-start work is skipped when measurement is disabled. In that case initialized
        // also stays true, so a later initializeMeasurement tries again.
        if (this.manager.isMeasurementEnabled()) {
            if (this.manager.getFeatureFlags().getBoolean(null, CacheSettings.CONSENT_TASK)) {
                AppSettings appSettings = this.manager.getFeatureFlags();
                appSettings.manager.getAppSettings();
                // ConsentTask is submitted only when the CONSENT_TASK flag is on and the optional
                // boolean is present and true; a missing value counts as false.
                Boolean flag = appSettings.getOptionalBoolean(StringDecrypter.decrypt("~x{tr"));
                if (flag != null && flag) {
                    this.manager.getLogger().debug().log(StringDecrypter.decrypt("~x{u{"));
                    this.manager.getTaskExecutor().submit(new ConsentTask(this));
                }
            }

            this.manager.getHitManager().queueUpload();
            // Clearing the flag here makes initializeMeasurement skip this method until resetData
            // sets it again.
            this.initialized = false;

            // Remember the OS release and report when it changed since the last start.
            EnginePreferences store = this.manager.getPreferences();
            store.ensureInitialized();
            SharedPreferences preferences = store.getPreferences();
            String releaseKey = StringDecrypter.decrypt("~xw{x");
            String previousRelease = preferences.getString(releaseKey, null);
            store.manager.getAppSettings();
            String currentRelease = Build.VERSION.RELEASE;
            // The current release is saved only when it is non-empty and different, so an
            // unchanged release causes no write.
            if (!TextUtils.isEmpty(currentRelease) && !currentRelease.equals(previousRelease)) {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.putString(releaseKey, currentRelease);
                editor.apply();
            }

            // The event is sent only when a previous release was saved and differs from the
            // current one. Example: the first start stores "13" with no event, and a later start
            // on "14" stores "14" and logs previousRelease "13".
            if (!TextUtils.isEmpty(previousRelease)) {
                this.manager.getAppSettings();
                if (!previousRelease.equals(currentRelease)) {
                    Bundle eventParams = new Bundle();
                    eventParams.putString(StringDecrypter.decrypt("~xt}~"), previousRelease);
                    this.logEventNoBundleCheck(
                        StringDecrypter.decrypt("}\u007f{t"),
                        StringDecrypter.decrypt("~x{uz"),
                        eventParams
                    );
                }
            }
        }
    }

    public final void sendEvent(String origin, String name, Bundle params) {
        // The time is read before the origin check, and the same value is stored in the bundle for
        // the task.
        long currentTime = this.manager.getClock().currentTimeMillis();
        LooperAwarePreconditions.checkNotEmpty(origin);

        Bundle eventBundle = new Bundle();
        eventBundle.putString(StringDecrypter.decrypt("x\u007ft"), origin);
        eventBundle.putLong(StringDecrypter.decrypt("}|{ts"), currentTime);
        // The name and its params are added only together, and only when the name is non-null.
        if (name != null) {
            eventBundle.putString(StringDecrypter.decrypt("}|{t}"), name);
            eventBundle.putBundle(StringDecrypter.decrypt("}|{t|"), params);
        }

        this.manager.getTaskExecutor().submit(new ClearConditionalPropertyTask(this, eventBundle));
    }

    public final void unregisterLifecycleCallbacks() {
        // Both checks are needed: the cast requires an Application context, and unregistering
        // requires a callbacks instance.
        if (this.manager.getContext().getApplicationContext() instanceof Application && this.lifecycleCallbacks != null) {
            ((Application) this.manager.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public final void setDefaultEventParameters(Bundle bundle) {
        // A null bundle resets the stored defaults to an empty bundle and does not reach the hit
        // manager.
        if (bundle == null) {
            this.manager.getPreferences().userAttributeStore.set(new Bundle());
            return;
        }

        Bundle defaultParams = this.manager.getPreferences().userAttributeStore.get();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only strings, longs and doubles are accepted; null removes the parameter.
            if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                if (this.manager.getUtils().isBundleLike(value)) {
                    this.manager.getUtils().sendErrorEvent(this.eventTarget, null, 27, null, null, 0);
                }
                this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{uy"), key, value);
                continue;
            }
            // Keys with the app prefix are rejected. This check comes before the null test, so
            // such a key cannot be removed through this method either.
            if (EventParamHelper.hasAppPrefix(key)) {
                this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{ux"), key);
                continue;
            }
            if (value == null) {
                defaultParams.remove(key);
                continue;
            }
            EventParamHelper helper = this.manager.getUtils();
            this.manager.getFeatureFlags();
            // A value is added only if it passes the length check with limit 100; a failing value
            // is skipped silently.
            if (helper.isValidValueLength(StringDecrypter.decrypt("}{u}"), key, 100, value)) {
                this.manager.getUtils().putObjectValue(defaultParams, key, value);
            }
        }

        this.manager.getUtils();
        int maxParams = this.manager.getFeatureFlags().getMaxEventParams(null);

        // Cap the number of default parameters.
        if (defaultParams.size() > maxParams) {
            // Keys are walked in alphabetical order and those past the limit are removed. Example:
            // maxParams 2 with keys "a", "b" and "c" keeps "a" and "b", removes "c", and sends
            // error 26.
            Iterator iterator = new TreeSet<>(defaultParams.keySet()).iterator();
            int count = 0;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (++count > maxParams) {
                    defaultParams.remove(key);
                }
            }

            this.manager.getUtils().sendErrorEvent(this.eventTarget, null, 26, null, null, 0);
            this.manager.getLogger().warnNotMonitored().log(StringDecrypter.decrypt("~x{u\u007f"));
        }

        // The trimmed bundle is saved and then queued on the hit manager.
        this.manager.getPreferences().userAttributeStore.set(defaultParams);
        this.manager.getHitManager().queueBundle(defaultParams);
    }

    public final void logEventInternal(String origin, String name, Bundle params) {
        // Both origin flags are true and the current clock time is used.
        this.dispatchEvent(origin, name, params, true, true, this.manager.getClock().currentTimeMillis());
    }

    public final void dispatchEvent(String origin, String name, Bundle params, boolean isAlteredOrigin, boolean isPublicOrigin, long timestampMillis) {
        String resolvedOrigin = origin == null ? StringDecrypter.decrypt("tsrt") : origin;
        Bundle resolvedParams;
        if (params == null) {
            resolvedParams = new Bundle();
        } else {
            resolvedParams = params;
        }
        String screenEvent = StringDecrypter.decrypt("~x{u~");

        // Only the screen event name is routed to the session controller; every other name, null
        // included, goes to queueEvent.
        if (name != screenEvent && (name == null || !name.equals(screenEvent))) {
            // Arguments shift position here: isPublicOrigin becomes queueEvent's internalEvent,
            // skipSink its isThirdParty and isAlteredOrigin its isAllowlistedEvent. skipSink is
            // true when the origin is not public, no sink is set, or the name has the app prefix.
            boolean skipSink = !isPublicOrigin || this.eventSink == null || EventParamHelper.hasAppPrefix(name);
            this.queueEvent(resolvedOrigin, name, timestampMillis, resolvedParams, isPublicOrigin, skipSink, isAlteredOrigin, null);
            return;
        }

        // This event is handed to the session controller instead of the event queue.
        this.manager.getSessionController().logScreenView(resolvedParams, timestampMillis);
    }

    public final void logEventWithOrigin(String origin, String nameParam, Bundle valueParam, String variationName) {
        MeasurementManager.throwNotInitialized();
        long currentTime = this.manager.getClock().currentTimeMillis();
        // A fixed origin string is queued, with internalEvent false and isThirdParty and
        // isAllowlistedEvent both true.
        this.queueEvent(StringDecrypter.decrypt("}\u007f{t"), nameParam, currentTime, valueParam, false, true, true, variationName);
    }

    public final void logEventNoBundleCheck(String origin, String name, Bundle params) {
        ensureInitialized();
        this.logEventAt(origin, name, this.manager.getClock().currentTimeMillis(), params);
    }

    public final void logEventAt(String origin, String name, long timestampMillis, Bundle params) {
        ensureInitialized();
        // Logged as internal and allowlisted. isThirdParty is true when no sink is set or the name
        // carries the app prefix, the same rule dispatchEvent uses for skipSink.
        this.logEventFull(origin, name, timestampMillis, params, true, this.eventSink == null || EventParamHelper.hasAppPrefix(name), true, null);
    }

    public final void logEventFull(String origin, String name, long timestampMillis, Bundle params, boolean internalEvent, boolean isThirdParty, boolean isAllowlistedEvent, String variationName) {
        String proxyClassName = StringDecrypter.decrypt("~x{u}");
        // A non-empty origin and a non-null params bundle are required before anything else;
        // params is later changed in place.
        LooperAwarePreconditions.checkNotEmpty(origin);
        LooperAwarePreconditions.requireNonNull(params);
        ensureInitialized();
        ensureInitialized();
        // The whole pipeline runs only while the manager is active; otherwise the method only
        // writes a debug log.
        if (this.manager.isActive()) {
            List allowlist = this.manager.getConfigManager().getFilteredPackages();
            // A null list means no filtering. Otherwise any name missing from the list is dropped
            // with a debug log.
            if (allowlist != null && !allowlist.contains(name)) {
                this.manager.getLogger().debug().log(StringDecrypter.decrypt("~x{u|"), name, origin);
                return;
            }

            int noLength = 0;
            // Initialise the optional proxy class once, via reflection.
            if (!this.proxyLoaded) {
                // The flag is set before the attempt, so the reflective load is tried once per
                // instance even when it fails. A missing class logs at verbose level, and any
                // failure finding or invoking the static method logs a warning.
                this.proxyLoaded = true;
                try {
                    Class proxyClass = !this.manager.isAppIdMissing()
                            ? Class.forName(proxyClassName, true, this.manager.getContext().getClassLoader())
                            : Class.forName(proxyClassName);
                    try {
                        Class[] parameterTypes = {Context.class};
                        proxyClass.getDeclaredMethod(StringDecrypter.decrypt("y~r~"), parameterTypes)
                                .invoke(null, this.manager.getContext());
                    } catch (Exception e) {
                        this.manager.getLogger().warn().log(StringDecrypter.decrypt("~x{us"), e);
                    }
                } catch (ClassNotFoundException e) {
                    this.manager.getLogger().verbose().log(StringDecrypter.decrypt("~x{ur"));
                }
            }

            // For this one event name, a parameter under paramKey is copied into a user property
            // with the fixed origin and the current time. The event itself continues through the
            // pipeline.
            if (StringDecrypter.decrypt("~{qx|").equals(name)) {
                String paramKey = StringDecrypter.decrypt("}sqx|");
                if (params.containsKey(paramKey)) {
                    this.manager.getAppSettings();
                    String paramValue = params.getString(paramKey);
                    long currentTime = this.manager.getClock().currentTimeMillis();
                    this.setUserPropertyValue(StringDecrypter.decrypt("}\u007f{t"),
                            StringDecrypter.decrypt("}sq\u007f}"), paramValue, currentTime);
                }
            }

            this.manager.getAppSettings();
            // Internal events that pass isUserName receive the stored default parameters for any
            // keys they do not already have.
            if (internalEvent && EventParamHelper.isUserName(name)) {
                this.manager.getUtils().copyMissingParams(params, this.manager.getPreferences().userAttributeStore.get());
            }

            if (!isAllowlistedEvent) {
                this.manager.getAppSettings();
                // One name is exempt. Any other name gets code 2 when it fails the name check or
                // is longer than 40 characters, and 13 when it is in RESERVED_EVENTS without being
                // in ALLOWED_EVENTS. Example: a valid, unreserved 45-character name gives code 2.
                if (!StringDecrypter.decrypt("}|pt{").equals(name)) {
                    EventParamHelper helper = this.manager.getUtils();
                    String kind = StringDecrypter.decrypt("x~ru");
                    boolean nameChecked = helper.isValidUserPropertyName(kind, name);
                    int errorCode = 2;
                    if (nameChecked) {
                        if (!helper.isNotReservedValue(kind, CodeCipher.RESERVED_EVENTS, CodeCipher.ALLOWED_EVENTS, name)) {
                            errorCode = 13;
                        } else {
                            helper.manager.getFeatureFlags();
                            if (helper.isWithinLengthLimit(kind, 40, name)) {
                                errorCode = 0;
                            }
                        }
                    }
                    if (errorCode != 0) {
                        LogChannel logger = this.manager.getLogger().errorNotMonitored();
                        String formattedName = this.manager.getEventBuffer().format(name);
                        logger.log(StringDecrypter.decrypt("~\u007fr|{"), formattedName);
                        EventParamHelper helper1 = this.manager.getUtils();
                        this.manager.getFeatureFlags();
                        String truncated = helper1.truncateString(name, 40, true);
                        int length = name != null ? name.length() : noLength;
                        this.manager.getUtils()
                                .sendErrorEvent(this.eventTarget, null, errorCode, StringDecrypter.decrypt("}sq}~"), truncated, length);
                        return;
                    }
                }
            }

            FlagsHolder.initialize();
            boolean screenFlag = this.manager.getFeatureFlags().getBoolean(null, CacheSettings.SCREEN_PARAMS);
            // A current screen entry is marked pending only when the params lack this key. The
            // screen, which may be null, and params then go to setConditionalUserProperty.
            String screenKey = StringDecrypter.decrypt("}sq|y");
            if (screenFlag) {
                this.manager.getAppSettings();
                TimedEntry screen = this.manager.getSessionController().getCurrentScreen(false);
                if (screen != null && !params.containsKey(screenKey)) {
                    screen.pending = true;
                }
                EventParamHelper.setConditionalUserProperty(screen, params, internalEvent && !isAllowlistedEvent);
            } else {
                this.manager.getAppSettings();
                TimedEntry screen = this.manager.getSessionController().getCurrentScreen(false);
                if (screen != null && !params.containsKey(screenKey)) {
                    screen.pending = true;
                }
                EventParamHelper.setConditionalUserProperty(screen, params, internalEvent && !isAllowlistedEvent);
            }

            // Events from this origin are never given to listeners. When a sink would otherwise
            // take them, they are logged here instead of going to the sink.
            boolean skipListeners = StringDecrypter.decrypt("}\u007ftuy").equals(origin);
            boolean reservedName = EventParamHelper.hasAppPrefix(name);
            // Hand the event to the registered sink instead of logging it here.
            if (internalEvent && this.eventSink != null && !reservedName) {
                if (!skipListeners) {
                    LogChannel logger = this.manager.getLogger().debug();
                    String formattedName = this.manager.getEventBuffer().format(name);
                    String formattedParams = this.manager.getEventBuffer().formatParams(params);
                    logger.log(StringDecrypter.decrypt("~\u007fr|z"), formattedName, formattedParams);
                    LooperAwarePreconditions.requireNonNull(this.eventSink);
                    this.eventSink.interceptEvent(origin, name, params, timestampMillis);
                    return;
                }
                skipListeners = true;
            }

            // With measurement disabled, the method returns after the steps above without logging
            // anything.
            if (this.manager.isMeasurementEnabled()) {
                int nameError = this.manager.getUtils().validateEventName(name);
                // A nonzero code sends an error event that, unlike the earlier name check,
                // includes variationName.
                if (nameError != 0) {
                    LogChannel logger = this.manager.getLogger().errorNotMonitored();
                    String formattedName = this.manager.getEventBuffer().format(name);
                    logger.log(StringDecrypter.decrypt("~\u007fr|y"), formattedName);
                    EventParamHelper helper = this.manager.getUtils();
                    this.manager.getFeatureFlags();
                    String truncated = helper.truncateString(name, 40, true);
                    int length = name != null ? name.length() : noLength;
                    this.manager.getUtils().sendErrorEvent(this.eventTarget, variationName, nameError, StringDecrypter.decrypt("}sq}~"), truncated, length);
                    return;
                }

                // The four reserved keys go to filterBundle, and the result replaces params for
                // the rest of the method. The first key later receives the origin.
                String[] reservedKeyArray = new String[4];
                String originParamKey = reservedKeyArray[0] = StringDecrypter.decrypt("}|puy");
                reservedKeyArray[1] = StringDecrypter.decrypt("}sq|z");
                reservedKeyArray[2] = screenKey;
                reservedKeyArray[3] = StringDecrypter.decrypt("}sq|{");
                List reservedKeys = Arrays.asList(reservedKeyArray);
                Bundle eventParams = this.manager.getUtils().filterBundle(variationName, name, params, reservedKeys, isAllowlistedEvent);
                LooperAwarePreconditions.requireNonNull(eventParams);

                this.manager.getAppSettings();
                TimedEntry screen = this.manager.getSessionController().getCurrentScreen(false);
                String timedEvent = StringDecrypter.decrypt("~\u007fr|x");
                // Attach the time elapsed since the previous timed event.
                if (screen != null && timedEvent.equals(name)) {
                    EngagementTimer timer = this.manager.getSessionController().engagementTimer;
                    long now = timer.tracker.manager.getClock().elapsedRealtime();
                    long elapsed = now - timer.lastTimestamp;
                    timer.lastTimestamp = now;
                    if (elapsed > 0L) {
                        this.manager.getUtils().addToCounter(eventParams, elapsed);
                    }
                }

                FlagsHolder.initialize();
                if (this.manager.getFeatureFlags().getBoolean(null, CacheSettings.EVENT_DEDUP)) {
                    boolean fixedOrigin = StringDecrypter.decrypt("}\u007f{t").equals(origin);
                    String trackedKey = StringDecrypter.decrypt("~xt\u007f{");
                    // For this event name, unless it comes from the fixed origin, the tracked
                    // value is trimmed and blank text becomes null. Example: a stored "home" with
                    // a new " home " is a repeat, so the event is dropped. Any other value is
                    // saved as the new last value.
                    if (!fixedOrigin && StringDecrypter.decrypt("~\u007fr|\u007f").equals(name)) {
                        // Drop the event when the tracked value did not change.
                        CacheOwner component = this.manager.getUtils();
                        String trackedValue = eventParams.getString(trackedKey);
                        if (MarkupStrings.isBlank(trackedValue)) {
                            trackedValue = null;
                        } else if (trackedValue != null) {
                            trackedValue = trackedValue.trim();
                        }
                        if (ObjectEquality.equal(trackedValue, component.manager.getPreferences().lastParamValue.get())) {
                            component.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fr|~"));
                            return;
                        }
                        component.manager.getPreferences().lastParamValue.set(trackedValue);
                    } else if (timedEvent.equals(name)) {
                        String storedValue = this.manager.getUtils().manager.getPreferences().lastParamValue.get();
                        if (!TextUtils.isEmpty(storedValue)) {
                            eventParams.putString(trackedKey, storedValue);
                        }
                    }
                }

                List eventBundles = new ArrayList<>();
                eventBundles.add(eventParams);
                // All three conditions must hold: at least one counted session, an expired session
                // at this timestamp, and the pending flag. Three user properties are then cleared
                // with null values, one after another.
                if (this.manager.getPreferences().sessionCount.get() > 0L
                        && this.manager.getPreferences().isSessionExpired(timestampMillis)
                        && this.manager.getPreferences().pendingFlag.getValue()) {
                    this.manager.getLogger().info().log(StringDecrypter.decrypt("~\u007fr|}"));
                    long currentTime = this.manager.getClock().currentTimeMillis();
                    this.setUserPropertyValue(StringDecrypter.decrypt("}\u007f{t"),
                            StringDecrypter.decrypt("~xt~s"), null, currentTime);
                    long currentTime1 = this.manager.getClock().currentTimeMillis();
                    this.setUserPropertyValue(StringDecrypter.decrypt("}\u007f{t"),
                            StringDecrypter.decrypt("~xt~|"), null, currentTime1);
                    long currentTime2 = this.manager.getClock().currentTimeMillis();
                    this.setUserPropertyValue(StringDecrypter.decrypt("}\u007f{t"),
                            StringDecrypter.decrypt("~\u007fr||"), null, currentTime2);
                }

                // A value of exactly 1 under this key starts a new session at the event timestamp;
                // a missing key reads as 0.
                if (eventParams.getLong(StringDecrypter.decrypt("~\u007fr|s"), 0L) == 1L) {
                    this.manager.getLogger().info().log(StringDecrypter.decrypt("~\u007fr|r"));
                    this.manager.getSessionController().sessionMonitor.startSession(timestampMillis, true);
                }

                // Convert nested bundle values into bundle arrays.
                List keys = new ArrayList<>(eventParams.keySet());
                // Sorting makes the conversion order the same on every run. A single Bundle
                // becomes a one-element array. A Parcelable array or ArrayList holding anything
                // other than Bundles throws ArrayStoreException. Other values are left unchanged.
                Collections.sort(keys);
                int size = keys.size();
                for (int i = 0; i < size; i++) {
                    String key = (String) keys.get(i);
                    if (key != null) {
                        this.manager.getUtils();
                        Object value = eventParams.get(key);
                        Bundle[] bundles;
                        if (value instanceof Bundle) {
                            bundles = new Bundle[]{(Bundle) value};
                        } else if (value instanceof Parcelable[]) {
                            Parcelable[] parcelables = (Parcelable[]) value;
                            bundles = Arrays.copyOf(parcelables, parcelables.length, Bundle[].class);
                        } else if (value instanceof ArrayList) {
                            ArrayList valueList = (ArrayList) value;
                            bundles = (Bundle[]) valueList.toArray(new Bundle[valueList.size()]);
                        } else {
                            bundles = null;
                        }
                        if (bundles != null) {
                            eventParams.putParcelableArray(key, bundles);
                        }
                    }
                }

                for (int i = 0; i < eventBundles.size(); i++) {
                    Bundle eventBundle = (Bundle) eventBundles.get(i);
                    // Entries after the first take a fixed name instead of the event name.
                    String eventName = i != 0 ? StringDecrypter.decrypt("}|{ux") : name;
                    eventBundle.putString(originParamKey, origin);
                    if (isThirdParty) {
                        // Bundles from a third party are replaced with the normalised bundle that
                        // normalizeBundle returns before the record is built.
                        eventBundle = this.manager.getUtils().normalizeBundle(eventBundle);
                    }
                    EventParams record = new EventParams(eventName, new EventParamBundle(eventBundle), origin, timestampMillis);
                    this.manager.getHitManager().logEvent(record, variationName);
                    if (!skipListeners) {
                        // Each listener gets its own Bundle copy. The CopyOnWriteArraySet lets
                        // listeners register or unregister during this loop without a
                        // ConcurrentModificationException.
                        for (BundleCallback listener : (Set<BundleCallback>) this.eventListeners) {
                            listener.onEvent(origin, name, new Bundle(eventBundle), timestampMillis);
                        }
                    }
                }

                this.manager.getAppSettings();
                // After a timed event is logged while a screen is current, engagement is recorded
                // at the current elapsed realtime.
                if (this.manager.getSessionController().getCurrentScreen(false) != null && timedEvent.equals(name)) {
                    SessionController tracker = this.manager.getSessionController();
                    long now = this.manager.getClock().elapsedRealtime();
                    tracker.engagementTimer.record(true, true, now);
                }
            }
            return;
        }
        this.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fr}{"));
    }

    public final void registerEventListener(BundleCallback listener) {
        ensureInitialized();
        LooperAwarePreconditions.requireNonNull(listener);
        // Set semantics make a second add of the same listener return false, which only logs a
        // warning.
        if (!this.eventListeners.add(listener)) {
            this.manager.getLogger().warn().log(StringDecrypter.decrypt("~\u007fr}z"));
        }
    }

    public final void resetAppInstanceId(long timestamp) {
        // The cached id is cleared at once, before ResetTask runs, so getAppInstanceId returns
        // null straight away.
        this.appInstanceId.set(null);
        this.manager.getTaskExecutor().submit(new ResetTask(this, timestamp));
    }

    public final void resetData(long timestamp, boolean resetLibrary) {
        ensureInitialized();
        ensureInitialized();
        this.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fr}y"));
        SessionController tracker = this.manager.getSessionController();
        tracker.ensureInitialized();
        tracker.engagementTimer.reset();
        FlagsHolder.initialize();

        if (this.manager.getFeatureFlags().getBoolean(null, CacheSettings.CONFIG_RESET)) {
            this.manager.getConfigManager().regenerateRandomId();
        }

        // The active state is read before any reset step, because later steps depend on the
        // earlier value.
        boolean wasActive = this.manager.isActive();
        EnginePreferences prefs = this.manager.getPreferences();

        prefs.lastSeen.set(timestamp);
        // The last tracked value is cleared only when it is non-empty.
        if (!TextUtils.isEmpty(prefs.manager.getPreferences().lastParamValue.get())) {
            prefs.lastParamValue.set(null);
        }

        FlagsHolder.initialize();
        AppSettings appSettings = prefs.manager.getFeatureFlags();
        ConfigHolder sessionReset = CacheSettings.SESSION_RESET;
        // SESSION_RESET controls both the count reset here and the monitor reset further down.
        if (appSettings.getBoolean(null, sessionReset)) {
            prefs.sessionCount.set(0L);
        }

        // A default flag is stored only when none exists. Example: a manager that was active
        // stores false.
        if (prefs.getStoredFlag() == null) {
            prefs.storeFlag(!wasActive);
        }

        prefs.userIdStore.set(null);
        prefs.appIdStore.set(0L);
        prefs.userAttributeStore.set(null);

        // A config fetch is started only when resetLibrary is set.
        if (resetLibrary) {
            this.manager.getHitManager().fetchConfig();
        }

        FlagsHolder.initialize();
        if (this.manager.getFeatureFlags().getBoolean(null, sessionReset)) {
            this.manager.getSessionController().sessionMonitor.reset();
        }

        // Example: a manager that was active leaves this false, so the next initializeMeasurement
        // unbinds instead of running handleAppStart.
        this.initialized = !wasActive;
    }

    public static void persistDataCollection(EventController controller, Boolean enabled, boolean persist) {
        // Persistence is on, so the value is written to SharedPreferences, or removed when null.
        controller.applyDataCollection(enabled, true);
    }

    public static void startMeasurement(EventController controller) {
        // Runs the same start path as applyDataCollection and can be called from other classes.
        controller.initializeMeasurement();
    }

    public final void setAppInstanceId(String id) {
        this.appInstanceId.set(id);
    }

    public final String getAppInstanceId() {
        return (String) this.appInstanceId.get();
    }

    public final String getGmpAppId() {
        // Reads the key of the session controller's active screen, or returns null when there is
        // none.
        TimedEntry stateObj = this.manager.getSessionController().getActiveScreen();
        if (stateObj != null) {
            return stateObj.key;
        }
        return null;
    }

    public final String getAppId() {
        // Reads the value of the same active screen entry, or returns null when there is none.
        TimedEntry stateObj = this.manager.getSessionController().getActiveScreen();
        if (stateObj != null) {
            return stateObj.value;
        }
        return null;
    }

    /**
     * Tells the session controller, on the worker thread, when an activity comes to the front
     * (a session may start) and when it leaves it (engagement is recorded).
     */
    public final class LifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The time is taken in the callback, before submitting, so the session start uses the
            // resume moment rather than the moment the task runs.
            final long now = manager.getClock().currentTimeMillis();
            manager.getTaskExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    SessionController.onSessionStart(manager.getSessionController(), now);
                }
            });
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The pause time is likewise captured before the stop task is queued.
            final long now = manager.getClock().currentTimeMillis();
            manager.getTaskExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    SessionController.onSessionStop(manager.getSessionController(), now);
                }
            });
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    @Override
    public final boolean isEnabled() {
        // Returns false in every case.
        return false;
    }
}
