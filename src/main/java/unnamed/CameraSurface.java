/*
 * Hands out Android Surfaces until it is closed, and exposes a future that completes when it
 * terminates. The fields lock, completer, terminated and openCount form shared state, guarded by
 * lock. Subclasses supply createSurfaceFuture, and getSurface calls it only while the object is
 * not terminated. close marks the object terminated, and it completes the termination future only
 * if openCount is zero at that moment. When debug logging is enabled at construction, the
 * constructor counts live instances. It then waits on the termination future, either to log the
 * new counts or to report the stack trace from creation.
 */
package unnamed;

import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CameraSurface {
    public static final Size ZERO_SIZE = new Size(0, 0);
    /**
     * Read once at class load. Logger.isDebugEnabled is checked again at each use.
     */
    public static final boolean DEBUG = Logger.isDebugEnabled(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"));
    /**
     * Static counters shared by every instance. The constructor raises liveCount when debug
     * logging is on, and logTermination lowers it once termination succeeds. totalCount is only
     * read and logged here.
     */
    public static final AtomicInteger totalCount = new AtomicInteger(0);
    public static final AtomicInteger liveCount = new AtomicInteger(0);
    /**
     * Guards completer, terminated and openCount against concurrent getSurface, close and
     * logTermination calls.
     */
    public final Object lock = new Object();
    public Class<?> targetClass;
    public final ListenableFuture<Void> terminationFuture;
    /**
     * Filled by attachCompleter while terminationFuture is being built. close sets it to null once
     * it takes it, so the future is completed at most once.
     */
    public CallbackToFutureAdapter.Completer<Void> completer;
    public int openCount = 0;
    public boolean terminated = false;
    public final Size resolution;
    public final int format;
    public CameraSurface() {
       // Falls back to a 0x0 size and format 0.
       this(ZERO_SIZE,0);
    }

    public CameraSurface(Size resolution, int format) {
        this.resolution = resolution;
        this.format = format;
        // CallbackToFutureAdapter.getFuture calls attachCompleter right away, so completer is
        // already set before the rest of the constructor runs.
        terminationFuture = CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));

        if (Logger.isDebugEnabled(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
            int count = liveCount.incrementAndGet();
            int total = totalCount.get();
            logState(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuy"), count, total);
            // The stack trace is captured here, at construction, so a later failure can show where
            // this surface was created.
            final String stackTraceString = Log.getStackTraceString(new Exception());
            // The listener runs on the io executor once the future finishes, so its get call does
            // not wait for completion.
            terminationFuture.addListener(
                    () -> logTermination(stackTraceString),
                    ExecutorFactory.ioExecutor());
        }
    }

    public abstract ListenableFuture<Surface> createSurfaceFuture();

    private Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        synchronized (lock) {
            this.completer = completer;
        }
        // CallbackToFutureAdapter uses the object returned here as the future's debug tag.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vux") + this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
    }

    // Waits for termination; logs the counts, or reports the creation stack trace on failure.
    private void logTermination(String stackTraceString) {
        try {
            terminationFuture.get();
            logState(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu\u007f"), liveCount.decrementAndGet(), totalCount.get());
        } catch (Exception e) {
            Logger.e(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu~") + this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu}") + stackTraceString);
            synchronized (lock) {
                // The exception is thrown on the io executor thread. The terminated and openCount
                // values in its message are read under lock so they match each other.
                throw new IllegalArgumentException(
                        String.format(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu|"),
                                this,
                                terminated,
                                openCount),
                        e);
            }
        }
    }

    public final void logState(String location, int count, int total) {
        // Logs an extra line when DEBUG was false at class load but debug logging is on now.
        if (!DEBUG && Logger.isDebugEnabled(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
            Logger.d(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|z"));
        }
        Logger.d(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"), location + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|y") + count + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|x") + total + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|\u007f") +CameraSurface.this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{"));
    }

    public final ListenableFuture<Surface> getSurface() {
        // createSurfaceFuture runs while lock is held, so it cannot overlap with close switching
        // terminated to true.
        synchronized (lock) {
            if (terminated) {
                // After close, callers get a failed future instead of an exception. The
                // SessionClosedException in it holds this surface.
                return Futures.immediateFailedFuture(
                        new SessionClosedException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|{"),
                                this));
            }
            return createSurfaceFuture();
        }
    }


    public final void close() {
        CallbackToFutureAdapter.Completer<Void> terminationCompleter = null;
        synchronized (lock) {
            // A second close finds terminated already true and does nothing.
            if (!terminated) {
                terminated = true;
                if (openCount == 0) {
                    terminationCompleter = completer;
                    completer = null;
                }

                if (Logger.isDebugEnabled(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
                    Logger.d(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"),
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vus")
                                    + openCount
                                    + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vur")
                                    +CameraSurface.this);
                }
            }
        }

        // The completer is taken under lock but completed outside it, so listeners on
        // terminationFuture do not run while lock is held.
        if (terminationCompleter != null) {
            terminationCompleter.set(null);
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public ListenableFuture<Void> getTerminationFuture() {
        // The wrapper means that cancelling the returned future leaves the internal
        // terminationFuture as it is.
        return Futures.nonCancellationPropagating(terminationFuture);
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public static final class ReleaseException extends Exception {
        public ReleaseException(String message) {
            super(message);
        }
    }

    /**
     * Keeps a reference to the surface that refused the request, so a handler can tell which one
     * was closed.
     */
    public static final class SessionClosedException extends Exception {
        public CameraSurface surface;

        public SessionClosedException(String message, CameraSurface surface) {
            super(message);
            this.surface = surface;
        }
    }
}
