package com.huawei.hms.scankit.p;

import android.content.Context;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.fenrevan.mename.RemoteLogger;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import com.huawei.hms.scankit.codec.ConfigBuilder;
import com.huawei.hms.scankit.codec.CountryCodeProvider;
import com.huawei.hms.scankit.codec.EventLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Event reporting class
 */
public class BufferedEventReporter {

    /**
     * Created eagerly when the class loads; getInstance() always returns this one instance.
     */
    private static volatile BufferedEventReporter INSTANCE = new BufferedEventReporter();

    /**
     * Becomes true only in replayPendingEvents(), once setup succeeded and buffered events were
     * replayed.
     */
    private volatile boolean ready;

    private Timer timer = new Timer();

    /**
     * True when the next reported event may schedule the timer task; the task sets it back to
     * true.
     */
    private volatile boolean flushArmed = true;

    /**
     * Time of the last setup attempt, starting at 0 so the first attempt is never throttled.
     */
    private volatile long lastSetupAttemptMillis;

    private final Lock setupLock = new ReentrantLock();

    /**
     * Buffer used only while ready is false; replayPendingEvents() sets it to null after replaying
     * it.
     */
    private List<PendingEvent> pendingEvents = new ArrayList<>(5);

    private BufferedEventReporter() {
    }

    /**
     * Returns the shared instance.
     *
     * @return the instance
     */
    public static BufferedEventReporter getInstance()
    {
        return INSTANCE;
    }

    /**
     * The unlocked read of ready is only a fast path; the locked method checks ready again.
     */
    public void report(String eventName, LinkedHashMap<String, String> eventParams)
    {
        if (ready) {
            sendEvent(eventName, eventParams);
        } else {
            bufferEvent(eventName, eventParams);
            startSetUpThread();
        }
    }

    // events are buffered (at most 100) until reporting has been set up
    private synchronized void bufferEvent(String eventName, LinkedHashMap<String, String> eventParams) {
        // ready is checked again under the lock because replayPendingEvents() may have flushed and
        // nulled pendingEvents since the caller's check. Past 100 events, new ones are dropped
        // silently.
        if (ready) {
            sendEvent(eventName, eventParams);
        } else if (pendingEvents.size() < 100) {
            PendingEvent cachedEvent = new PendingEvent(eventName, eventParams, null);
            pendingEvents.add(cachedEvent);
        }
    }

    /**
     * Each event goes to EventLogger with 0 and with 1. At most one task is pending at a time, since
     * flushArmed stays false until that task runs.
     */
    private void sendEvent(String eventName, LinkedHashMap<String, String> eventParams) {
        EventLogger.logEvent(0, eventName, eventParams);
        EventLogger.logEvent(1, eventName, eventParams);
        // The check and write of flushArmed are not atomic, so two threads can each schedule a
        // task.
        if (flushArmed) {
            flushArmed = false;
            timer.schedule(new FlushTimerTask(null), 3000L);
        }
        String logMessage = eventParams.toString();
        com.huawei.hms.scankit.util.a_2.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), logMessage);
    }

    public static void runSetUp(BufferedEventReporter tc) {
        tc.setUp();
    }

    public static boolean setFlushArmed(BufferedEventReporter tc, boolean allowed) {
        tc.flushArmed = allowed;
        return allowed;
    }

    /**
     * Timer task run a while after events are recorded.
     */
    public class FlushTimerTask extends TimerTask {

        private FlushTimerTask() {
        }

        public FlushTimerTask(ReporterSetupThread sc) {
            this();
        }

        @Override
        public void run()
        {
            try {
                setFlushArmed(BufferedEventReporter.this, true);
                EventLogger.flush();
            } catch (Exception e) {
                String message = e.getMessage();
                com.huawei.hms.scankit.util.a_2.b(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), message);
            }
        }

    }

    public class PendingEvent {

        private String a;

        private LinkedHashMap<String, String> b;

        public PendingEvent(String eventName, LinkedHashMap eventParams, ReporterSetupThread sc) {
            this(eventName, eventParams);
        }

        public static String a(PendingEvent cachedEvent) {
            return cachedEvent.a;
        }

        public static LinkedHashMap b(PendingEvent cachedEvent) {
            return cachedEvent.b;
        }

        private PendingEvent(String eventName, LinkedHashMap<String, String> eventParams) {
            this.a = eventName;
            this.b = eventParams;
        }
    }

    /**
     * Synchronized with the buffering method so no event can be added to pendingEvents after the
     * replay.
     * Events replay in arrival order.
     */
    private synchronized void replayPendingEvents() {
        ready = true;
        for (PendingEvent cachedEvent : pendingEvents) {
            sendEvent(PendingEvent.a(cachedEvent), PendingEvent.b(cachedEvent));
        }
        pendingEvents = null;
    }

    /**
     * Throttles setup to at most one new ReporterSetupThread per 6000 ms, however many events
     * arrive.
     */
    private void startSetUpThread() {
        long now = System.currentTimeMillis();
        if (now - lastSetupAttemptMillis > 6000L) {
            lastSetupAttemptMillis = now;
            new ReporterSetupThread(this, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~")).start();
        }
    }

    private void setUp() {
        // tryLock makes a concurrent setup attempt return at once instead of waiting.
        if (!setupLock.tryLock()) {
            return;
        }

        try {
            if (ready) {
                return;
            }
            Context context = DynamicModuleInitializer.getContext();
            // A missing context or server URL leaves ready false, so a later event tries again once
            // the throttle allows.
            if (context == null) {
                return;
            }
            String serverUrl = lookUpCollectorUrl(context);
            if (serverUrl == null || serverUrl.isEmpty()) {
                return;
            }
            AnalyticsLogSetup.init();
            ConfigBuilder configBuilder = new ConfigBuilder(context);
            configBuilder.setLoggingEnabled(false).setCacheEnabled(false).setValue(0, serverUrl).setValue(1, serverUrl).build();
            replayPendingEvents();
        } finally {
            setupLock.unlock();
        }
    }

    /**
     * Any exception yields null, which setUp() treats as "not ready".
     */
    private String lookUpCollectorUrl(Context context) {
        try {
            GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
            String countryCode = new CountryCodeProvider(context, false).getCountryCode();
            RemoteLogger.write(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v}r") + countryCode);
            if (countryCode != null && !countryCode.isEmpty()) {
                if (!mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t{p").equals(countryCode)) {
                    // Locale.ENGLISH keeps the upper-casing independent of the device locale.
                    grsBaseInfo.setSerCountry(countryCode.toUpperCase(Locale.ENGLISH));
                }
            }
            GrsClient grsClient = new GrsClient(context, grsBaseInfo);
            String grsServiceUrl = grsClient.synGetGrsUrl(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{rzr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv"));
            RemoteLogger.write(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v~{") + grsServiceUrl + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v~z") + grsBaseInfo.getSerCountry());
            return grsServiceUrl;
        } catch (Exception e) {
            return null;
        }
    }
}
