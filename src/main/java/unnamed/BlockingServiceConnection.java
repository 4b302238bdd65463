/*
 * Turns the asynchronous service-binding callback into a blocking wait. onServiceConnected puts
 * the binder into a queue, and awaitBinder takes it, waiting up to a timeout. A connection can be
 * awaited only once; any binders that arrive later stay in the queue.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ServiceConnection} that hands the connected binder to a caller waiting in
 * {@link #awaitBinder(long, TimeUnit)}; it can be awaited only once.
 */
public class BlockingServiceConnection implements ServiceConnection {

    /**
     * Set by the first awaitBinder call and never reset. A second call therefore throws
     * IllegalStateException, even if the first one timed out.
     */
    public boolean connectionRequested = false;
    /**
     * The queue is unbounded, so add in the connection callback never blocks.
     */
    public final BlockingQueue binderQueue = new LinkedBlockingQueue();

    public IBinder awaitBinder(long timeout, TimeUnit timeUnit)
            throws InterruptedException, TimeoutException {
        final String clazz = decrypt("}rr||");
        LooperAwarePreconditions.failIfMainThread(clazz);
        // The flag is checked and then set without locking, so concurrent first calls are not kept
        // apart.
        if (this.connectionRequested) {
            throw new IllegalStateException(decrypt("}rr|r"));
        } else {
            this.connectionRequested = true;
            // poll returns null when the timeout passes with no binder queued; that case becomes a
            // TimeoutException.
            IBinder poll = (IBinder)this.binderQueue.poll(timeout, timeUnit);
            if (poll != null) {
                return poll;
            } else {
                throw new TimeoutException(decrypt("}rr|s"));
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.binderQueue.add(binder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {}
}
