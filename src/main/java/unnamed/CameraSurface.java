package unnamed;

import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The termination future completes only when close() runs while openCount is 0. After that,
 * getSurface fails.
 */
public abstract class CameraSurface {
    public static final Size ZERO_SIZE = new Size(0, 0);
    /**
     * Read once at class load. y02.g is checked again at each use.
     */
    public static final boolean DEBUG = y02.g(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"));
    public static final AtomicInteger totalCount = new AtomicInteger(0);
    public static final AtomicInteger liveCount = new AtomicInteger(0);
    public final Object lock = new Object();
    public Class<?> targetClass;
    public final jx1<Void> terminationFuture;
    public jn.a_2<Void> completer;
    public int openCount = 0;
    public boolean terminated = false;
    public final Size resolution;
    public final int format;
    public CameraSurface() {
       // Zero size and format 0 for surfaces that have neither.
       this(ZERO_SIZE,0);
    }

    public CameraSurface(Size resolution, int format) {
        this.resolution = resolution;
        this.format = format;
        // The completer arrives through attachCompleter, which stores it under lock so close() can
        // take it.
        terminationFuture = jn.a(completer -> attachCompleter(completer));

        // The stack trace is captured at creation, so a failed termination reports where the
        // surface was made. The check runs on the io executor once termination is done.
        if (y02.g(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
            int count = liveCount.incrementAndGet();
            int total = totalCount.get();
            logState(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuy"), count, total);
            final String stackTraceString = Log.getStackTraceString(new Exception());
            terminationFuture.e(
                    () -> logTermination(stackTraceString),
                    ExecutorFactory.ioExecutor());
        }
    }

    public abstract jx1<Surface> createSurfaceFuture();

    private Object attachCompleter(jn.a_2 completer) throws Exception {
        synchronized (lock) {
            this.completer = completer;
        }
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vux") + this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
    }

    // Waits for termination; logs the counts, or reports the creation stack trace on failure.
    private void logTermination(String stackTraceString) {
        try {
            terminationFuture.get();
            // liveCount goes down only when termination succeeds.
            logState(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu\u007f"), liveCount.decrementAndGet(), totalCount.get());
        } catch (Exception e) {
            y02.c(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu~") + this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vu}") + stackTraceString);
            synchronized (lock) {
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
        // Logs an extra line when the flag is on now but was off at class load.
        if (!DEBUG && y02.g(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
            y02.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|z"));
        }
        y02.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"), location + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|y") + count + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|x") + total + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|\u007f") +CameraSurface.this + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{"));
    }

    /**
     * Under lock, so close() cannot run between the check and the call. After close, this returns
     * an already-failed future holding SessionClosedException.
     */
    public final jx1<Surface> getSurface() {
        synchronized (lock) {
            if (terminated) {
                return l91.f(
                        new SessionClosedException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{w|{"),
                                this));
            }
            return createSurfaceFuture();
        }
    }


    /**
     * A second call does nothing. The completer is taken under lock but completed outside it, so
     * listeners never run while the lock is held. If openCount is not 0, the completer is kept.
     */
    public final void close() {
        jn.a_2<Void> terminationCompleter = null;
        synchronized (lock) {
            if (!terminated) {
                terminated = true;
                if (openCount == 0) {
                    terminationCompleter = completer;
                    completer = null;
                }

                if (y02.g(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"))) {
                    y02.a(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vuz"),
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vus")
                                    + openCount
                                    + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vur")
                                    +CameraSurface.this);
                }
            }
        }

        if (terminationCompleter != null) {
            terminationCompleter.c(null);
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public jx1<Void> getTerminationFuture() {
        return l91.j(terminationFuture);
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
     * Carries the surface that was already closed.
     */
    public static final class SessionClosedException extends Exception {
        public CameraSurface surface;

        public SessionClosedException(String message, CameraSurface surface) {
            super(message);
            this.surface = surface;
        }
    }
}
