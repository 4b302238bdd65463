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
public class Tc {

    /**
     * Created eagerly when the class loads; a() always returns this one instance.
     */
    private static volatile Tc a = new Tc();

    /**
     * Becomes true only in b(), once setup succeeded and buffered events were replayed.
     */
    private volatile boolean d;

    private Timer b = new Timer();

    /**
     * True when the next reported event may schedule the timer task; the task sets it back to
     * true.
     */
    private volatile boolean c = true;

    /**
     * Time of the last setup attempt, starting at 0 so the first attempt is never throttled.
     */
    private volatile long e;

    private final Lock f = new ReentrantLock();

    /**
     * Buffer used only while d is false; b() sets it to null after replaying it.
     */
    private List<a_2> g = new ArrayList<>(5);

    private Tc() {
    }

    /**
     * Returns the shared instance.
     *
     * @return the instance
     */
    public static Tc a()
    {
        return a;
    }

    /**
     * The unlocked read of d is only a fast path; the locked method checks d again.
     */
    public void a(String eventName, LinkedHashMap<String, String> eventParams)
    {
        if (d) {
            c(eventName, eventParams);
        } else {
            b(eventName, eventParams);
            c();
        }
    }

    // events are buffered (at most 100) until reporting has been set up
    private synchronized void b(String eventName, LinkedHashMap<String, String> eventParams) {
        // d is checked again under the lock because b() may have flushed and nulled g since the
        // caller's check. Past 100 events, new ones are dropped silently.
        if (d) {
            c(eventName, eventParams);
        } else if (g.size() < 100) {
            a_2 cachedEvent = new a_2(eventName, eventParams, null);
            g.add(cachedEvent);
        }
    }

    /**
     * Each event goes to sa with 0 and with 1. At most one task is pending at a time, since c
     * stays false until that task runs.
     */
    private void c(String eventName, LinkedHashMap<String, String> eventParams) {
        EventLogger.logEvent(0, eventName, eventParams);
        EventLogger.logEvent(1, eventName, eventParams);
        // The check and write of c are not atomic, so two threads can each schedule a task.
        if (c) {
            c = false;
            b.schedule(new b(null), 3000L);
        }
        String logMessage = eventParams.toString();
        com.huawei.hms.scankit.util.a_2.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), logMessage);
    }

    public static void a(Tc tc) {
        tc.d();
    }

    public static boolean a(Tc tc, boolean allowed) {
        tc.c = allowed;
        return allowed;
    }

    /**
     * Timer task run a while after events are recorded.
     */
    public class b extends TimerTask {

        private b() {
        }

        public b(Sc sc) {
            this();
        }

        @Override
        public void run()
        {
            try {
                a(Tc.this, true);
                EventLogger.flush();
            } catch (Exception e) {
                String message = e.getMessage();
                com.huawei.hms.scankit.util.a_2.b(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~"), message);
            }
        }

    }

    public class a_2 {

        private String a;

        private LinkedHashMap<String, String> b;

        public a_2(String eventName, LinkedHashMap eventParams, Sc sc) {
            this(eventName, eventParams);
        }

        public static String a(a_2 cachedEvent) {
            return cachedEvent.a;
        }

        public static LinkedHashMap b(a_2 cachedEvent) {
            return cachedEvent.b;
        }

        private a_2(String eventName, LinkedHashMap<String, String> eventParams) {
            this.a = eventName;
            this.b = eventParams;
        }
    }

    /**
     * Synchronized with the buffering method so no event can be added to g after the replay.
     * Events replay in arrival order.
     */
    private synchronized void b() {
        d = true;
        for (a_2 cachedEvent : g) {
            c(a_2.a(cachedEvent), a_2.b(cachedEvent));
        }
        g = null;
    }

    /**
     * Throttles setup to at most one new Sc thread per 6000 ms, however many events arrive.
     */
    private void c() {
        long now = System.currentTimeMillis();
        if (now - e > 6000L) {
            e = now;
            new Sc(this, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{st~")).start();
        }
    }

    private void d() {
        // tryLock makes a concurrent setup attempt return at once instead of waiting.
        if (!f.tryLock()) {
            return;
        }

        try {
            if (d) {
                return;
            }
            Context context = DynamicModuleInitializer.getContext();
            // A missing context or server URL leaves d false, so a later event tries again once
            // the throttle allows.
            if (context == null) {
                return;
            }
            String serverUrl = a(context);
            if (serverUrl == null || serverUrl.isEmpty()) {
                return;
            }
            ua.a();
            ConfigBuilder configBuilder = new ConfigBuilder(context);
            configBuilder.setLoggingEnabled(false).setCacheEnabled(false).setValue(0, serverUrl).setValue(1, serverUrl).build();
            b();
        } finally {
            f.unlock();
        }
    }

    /**
     * Any exception yields null, which d() treats as "not ready".
     */
    private String a(Context context) {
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
