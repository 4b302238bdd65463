package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads come from the default factory with the runnable wrapped in PriorityRunnable. Names are namePrefix
 * plus a counter; the first thread gets 0.
 */
public class PriorityThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public PriorityThreadFactory(String name) {
        // A name is required; it becomes every thread's prefix.
        LooperAwarePreconditions.requireNonNullWithMessage(name,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007ft\u007f}"));
        this.namePrefix = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = delegate.newThread(new PriorityRunnable(runnable, 0));
        thread.setName(namePrefix + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxq") + threadCount.getAndIncrement() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x|"));
        return thread;
    }
}
