/*
 * Wraps a platform PowerManager wake lock with reference counting and a timeout that forces
 * release. Each acquireWithTimeout raises refCount and may push the deadline later, scheduling a
 * task on a single-thread executor shared by every instance. Both release and that task end in
 * releaseLocked, which drops the platform lock once the count reaches zero, or at once when
 * reference counting is off. Per-instance state is read and written under lock, while activeCount
 * counts acquire and release calls outside it.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import com.fenrevan.mename.AppLog;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.WorkSourceUtil;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WakeLockHolder {
  /**
   * Upper bound on any timeout: 366 days, or 31,622,400,000 ms. This is also the timeout used when
   * the caller passes no positive value.
   */
  public static final long MAX_TIMEOUT_MS = TimeUnit.DAYS.toMillis(366);
  public volatile static ScheduledExecutorService sharedExecutor = null; // Guarded by executorLock
  public static final Object executorLock = new Object();
  public static volatile TimeSource timeSource = new DefaultTimeSource();
  public final Context appContext;

  public final String tag;
  public final PowerManager.WakeLock wakeLock;
  public final String displayTag;
  public SharedCloseable ownerRecord;
  public final ScheduledExecutorService scheduler;
  public WorkSource workSource;
  public Future<?> timeoutFuture;
  /**
   * Elapsed-realtime moment at which the pending timeout fires. Acquires only ever raise it, and
   * it returns to 0 when the lock is fully released.
   */
  public long deadlineMillis;
  public final Object lock = new Object();
  public int eventCount;
  /**
   * Acquires not yet released, read and written under lock; isActive is true exactly while this is
   * positive.
   */
  public int refCount = 0;
  public final Set<WakeLockPendingTask> pendingTasks = new HashSet<>();
  public boolean referenceCounted = true;
  public Clock clock = DefaultClock.getInstance();
  /**
   * Per-tag acquire counts keyed by resolveTag; an entry is removed when its count reaches zero or
   * on full release.
   */
  public final Map<String, Counter> counters = new HashMap<>();
  // Number of acquire calls not yet matched by a release.
  public AtomicInteger activeCount = new AtomicInteger(0);

  /**
   * Sets the work source on the wake lock, logging instead of failing when the platform
   * rejects it.
   */
  public static void setWorkSourceSafely(PowerManager.WakeLock wakeLock, WorkSource workSource) {
        try {
          wakeLock.setWorkSource(workSource);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
          String s = e.toString();
          Log.wtf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"), s);
        }
      }
      public WakeLockHolder(Context context, int wakeLockType, String tag) {
    String packageName = context.getPackageName();
    // Context and tag are checked before either is used to build the display tag or the wake lock.
    LooperAwarePreconditions.requireNonNullWithMessage(context, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{x|"));
    LooperAwarePreconditions.checkNotEmptyWithMessage(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{xs"));
    appContext = context.getApplicationContext();
    this.tag =  tag ;
    this.ownerRecord = null;
    // displayTag is used only in log messages; it is the bare tag for one fixed package name and a
    // prefixed tag otherwise.
    this.displayTag = (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}p}~").equals(context.getPackageName()) ? tag : String.valueOf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{xr")).concat(String.valueOf(tag)));

    PowerManager pm = (PowerManager) context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ur"));
    // Without a power service no wake lock can exist, so construction fails with
    // WakeLockException.
    if (pm == null) {
      throw new WakeLockException(new StringBuilder(29)
          .append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{y{"), 0, 29).toString());
    }
    wakeLock = pm.newWakeLock(wakeLockType, tag);
    // Work is attributed only where the work-source permission allows it. A null work source leaves the lock
    // unattributed.
    if (WorkSourceUtil.hasWorkSourcePermission(context)) {
      workSource =
          WorkSourceUtil.fromPackage(
              context, TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
      if (workSource != null) {
        setWorkSourceSafely(wakeLock, workSource);
      }
    }

    // The volatile read lets later constructors skip the lock once the executor exists, and the
    // second read inside the lock stops two threads from each creating one.
    ScheduledExecutorService existingInstance = sharedExecutor;
    if (existingInstance == null) {
      synchronized (executorLock) {
        existingInstance = sharedExecutor;
        if (existingInstance == null) {
          // Runs only in the constructor that creates the shared executor, before that executor
          // exists.
          Bootstrap.init();
          ScheduledExecutorService instance =
              Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
          sharedExecutor = instance;
          existingInstance = instance;
        }
      }
    }
    scheduler = existingInstance;
  }
  public void acquireWithTimeout(long timeoutMillis) {
      // This counter is decremented in release()
      activeCount.incrementAndGet();
      long timeout;
        timeout = Long.MAX_VALUE;
      
      // Example: with timeoutMillis 0 the result stays at 31,622,400,000; with 5000 the check
      // below lowers it to 5000.
      timeout = Math.min(timeout, WakeLockHolder.MAX_TIMEOUT_MS);
      timeout = Math.max(timeout, 1);
      // A non-positive timeout keeps the maximum.
      if (timeoutMillis > 0) {
        timeout = Math.min(timeoutMillis, timeout);
      }
      synchronized (lock) {
        // The platform lock is acquired only on the first acquire; later acquires just raise the
        // counts.
        if (!isActive()) {
          ownerRecord = SharedCloseable.obtain(false, null);
          wakeLock.acquire();
          clock.elapsedRealtime();
        }
        refCount++;
        eventCount++;
        String counterName = resolveTag(null);
        Counter counter = counters.get(counterName);
        if (counter == null) {
          counter = new Counter(counterName);
          counters.put(counterName, counter);
        }
        counter.count++;
        long now = clock.elapsedRealtime();
        // Saturate at Long.MAX_VALUE instead of overflowing.
        long newDeadline = Long.MAX_VALUE - now > timeout ? now + timeout : Long.MAX_VALUE;
        // Only a later deadline reschedules. Example: with the deadline at 6000, an acquire at
        // 2000 with timeout 1000 gives 3000 and keeps the old task.
        if (newDeadline > deadlineMillis) {
          deadlineMillis = newDeadline;
          if (timeoutFuture != null) {
            // cancel(false) does not interrupt a timeout task that is already running; that task
            // takes lock and rechecks isActive.
            timeoutFuture.cancel(false);
          }
          timeoutFuture = scheduler.schedule(new Runnable () {
            @Override
            public void run() {
              synchronized (lock) {
                if (!isActive()) {
                  // the scheduler executed us after we got released. We're done.
                  return;
                }
                AppLog.log(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"),
                    String.valueOf(displayTag)
                        .concat(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n(
                                "}s{yy")));
                flushPending();
                // Checked again after flushing, before the release below is forced.
                if (!isActive()) {
                  return;
                }
                refCount = 1; // so that the following release drops the wake lock
                releaseLocked(0);
              }
            }
          }, timeout, TimeUnit.MILLISECONDS);
        }
      }
  }
  /**
   * The lock is reentrant, so methods that already hold lock can call this.
   */
  public boolean isActive() {
    synchronized (lock) {
      return refCount > 0;
    }
  }
   public void release() {
    // More releases than acquires are logged but not stopped; releaseLocked then returns early if
    // the holder is inactive.
    if (activeCount.decrementAndGet() < 0) {
      AppLog.log(
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"),
          String.valueOf(displayTag).concat(
              mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yx")));
    }
    synchronized (lock) {
      String counterName = resolveTag(null);
        if (counters.containsKey(counterName)) {
          Counter counter = counters.get(counterName);
          if (counter != null) {
            counter.count--;
            // Removing the entry at zero keeps the map limited to tags with outstanding acquires.
            if (counter.count == 0) {
              counters.remove(counterName);
            }
          }
        } else {
          AppLog.log(
              mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"),
              String.valueOf(displayTag).concat(
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{y\u007f")));
        }
      releaseLocked(0);
    }
  }
  /**
   * Called with lock held, from releaseLocked and from the timeout task.
   */
  public final void flushPending() {
    if (pendingTasks.isEmpty()) {
      // Nothing to do
      return;
    }
    // The set is copied and then cleared, so it is empty before any task is taken from the copy.
    List<WakeLockPendingTask> tasks = new ArrayList<>(pendingTasks);
    pendingTasks.clear();
    if (tasks.size() > 0) {
      WakeLockPendingTask pendingTask = tasks.get(0);
      throw null;
    }
  }
  public final void releaseLocked(int millis) {
    synchronized (lock) {
      if (!isActive()) {
        // Already released; nothing to do.
        return;
      }
      // Example: after three acquires with reference counting on, the first two calls return here
      // and the third drops the lock; with it off, one call drops it.
      if (referenceCounted) {
        if (--refCount > 0) {
          // Do not release a reference-counted wake lock until its reference count hits zero
          return;
        }
      } else {
        refCount = 0;
      }
        flushPending();
        // Counts are zeroed before clearing, so any Counter still referenced elsewhere reads 0.
        for (Counter counter : counters.values()) {
          counter.count = 0;
        }
        counters.clear();
        // Resetting the deadline to 0 means any positive deadline is greater, so the next acquire
        // always schedules a fresh timeout.
        if (timeoutFuture != null) {
          // make sure we don't release again when the timeout hits
          timeoutFuture.cancel(false);
          timeoutFuture = null;
          deadlineMillis = 0;
        }
        eventCount = 0;
        // The platform lock is released only if it is still held; otherwise the mismatch is only
        // logged.
        if (wakeLock.isHeld()) {
          try {
            wakeLock.release();
          } catch (RuntimeException e) {
            if (e.getClass().equals(RuntimeException.class)) {
              
              AppLog.log(
                  mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"),
                  String.valueOf(displayTag).concat(
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{y~")),
                  e);
            } else {
              // Only a plain RuntimeException is logged; subclasses are rethrown.
              throw e;
            }
          } finally {
            // Runs whether the release succeeded or threw, so ownerRecord is cleared in both
            // cases.
            if (ownerRecord != null) {
              ownerRecord = null;
            }
          }
        } else {
          
          AppLog.log(
              mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{yz"),
              String.valueOf(displayTag).concat(
          mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{y}")));
        }
    }
  }
  /**
   * Takes effect at the next releaseLocked call; while false, one release drops every outstanding
   * acquire.
   */
  public void setReferenceCounted(boolean value) {
    synchronized (lock) {
      referenceCounted = value;
    }
  }
  /**
   * Returns null whatever the input, so every acquire and release uses the same null key in
   * counters, which HashMap allows.
   */
  public final String resolveTag(String tag) {
    if (referenceCounted) {
      TextUtils.isEmpty(null);
    }
    return null;
  }

}
