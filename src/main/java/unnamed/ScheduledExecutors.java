/*
 * Keeps a registry of single-thread scheduled executors and, when enabled, runs one shared
 * background task that regularly purges cancelled tasks from them. Class initialization reads an
 * on/off switch and a purge period in seconds from system properties, then starts the shared purge
 * scheduler. newScheduledExecutor registers the executors it makes. Each purge pass drops
 * executors that have shut down and calls purge on the rest.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledExecutors {
    /**
     * Holds the single purge scheduler; schedulePurge sets it only by a compare-and-set from null,
     * so it is written at most once.
     */
    public static final AtomicReference<ScheduledExecutorService> sharedScheduler = new AtomicReference();
    /**
     * Used as a concurrent set: key and value are the same executor, and only keys are read.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> executorRegistry = new ConcurrentHashMap();
    public static final boolean enabled;
    public static final int purgeIntervalSeconds;

    public ScheduledExecutors() {
    }

    /**
     * One-thread pool; it is registered only if enabled was true at class initialization.
     */
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, factory);
        registerExecutor(enabled, service);
        return service;
    }

    /**
     * When active is false the lookup is skipped and inactiveValue is returned. A missing property
     * gives defaultValue, and a present one is true only if it equals one fixed string. A lookup
     * that throws is reported and gives defaultValue.
     */
    public static boolean getBooleanProperty(boolean active, String key, boolean defaultValue, boolean inactiveValue, PropertyLookup<String, String> lookup) {
        if (active) {
            try {
                String value = lookup.apply(key);
                if (value == null) {
                    return defaultValue;
                }

                boolean result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftu").equals(value);
                return result;
            } catch (Throwable e) {
                ErrorLog.report(e);
                return defaultValue;
            }
        } else {
            return inactiveValue;
        }
    }

    /**
     * A value that is not a valid int makes parseInt throw inside the try, which is reported and
     * yields defaultValue. Example: "abc" gives defaultValue, "5" gives 5.
     */
    public static int getIntProperty(boolean active, String key, int defaultValue, int inactiveValue, PropertyLookup<String, String> lookup) {
        if (active) {
            try {
                String value = lookup.apply(key);
                if (value == null) {
                    return defaultValue;
                } else {
                    int result = Integer.parseInt(value);
                    return result;
                }
            } catch (Throwable e) {
                ErrorLog.report(e);
                return defaultValue;
            }
        } else {
            return inactiveValue;
        }
    }

    public static void registerExecutor(boolean active, ScheduledExecutorService service) {
        if (active) {
            if (service instanceof ScheduledThreadPoolExecutor) {
                executorRegistry.put((ScheduledThreadPoolExecutor)service, service);
            }
        }
    }

    /**
     * Returns at once if a scheduler already exists, so repeated calls add nothing. The loop only
     * retries after losing a race.
     */
    public static void schedulePurge(boolean active) {
        if (active) {
            while(true) {
                ScheduledExecutorService current = sharedScheduler.get();
                if (current != null) {
                    return;
                }

                ScheduledExecutorService created = Executors.newScheduledThreadPool(1, new NamedThreadFactory(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zt")));
                // Only the thread that wins the compare-and-set starts the fixed-rate task, first
                // after purgeIntervalSeconds and then every purgeIntervalSeconds; with the default
                // of 1 that is once per second. A period of zero or less makes scheduleAtFixedRate
                // throw IllegalArgumentException.
                if (sharedScheduler.compareAndSet(current, created)) {
                    created.scheduleAtFixedRate(new PurgeTask(), purgeIntervalSeconds, purgeIntervalSeconds, TimeUnit.SECONDS);
                    return;
                }

                // another thread installed a scheduler first
                created.shutdownNow();
            }
        }
    }

    public static void initialize() {
        schedulePurge(enabled);
    }

    static {
        // The switch is read first because the interval is looked up only when enabled is true; a
        // missing value falls back to true and 1.
        PropertyLookup<String, String> lookup = new SystemPropertyReader();
        enabled = getBooleanProperty(true, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zz"), true, true, lookup);
        purgeIntervalSeconds = getIntProperty(enabled, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z{"), 1, 1, lookup);
        // Must run last, because schedulePurge reads both fields set above.
        initialize();
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Iterates over a copy of the registry keys, so removing entries inside the loop does
            // not touch the collection being walked.
            Iterator iterator = (new ArrayList(ScheduledExecutors.executorRegistry.keySet())).iterator();

            while(iterator.hasNext()) {
                ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor)iterator.next();
                // Executors that have shut down are removed rather than purged, so the registry
                // stops holding them.
                if (executor.isShutdown()) {
                    ScheduledExecutors.executorRegistry.remove(executor);
                } else {
                    executor.purge();
                }
            }

        }
    }

    public static final class SystemPropertyReader implements PropertyLookup<String, String> {
        @Override
        public String apply(String key) {
            // A missing property comes back as null, which both getters turn into defaultValue.
            return System.getProperty(key);
        }
    }
}
