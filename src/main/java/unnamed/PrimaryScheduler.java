package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** The computation scheduler: one thread per processor, workers handed out round-robin. */
public final class PrimaryScheduler extends AbstractScheduler {
    public final ThreadWorker[] threads;
    public final AtomicInteger next = new AtomicInteger();

    public PrimaryScheduler() {
        int n = Math.max(1, Runtime.getRuntime().availableProcessors());
        NamedThreadFactory factory = new NamedThreadFactory("PrimaryScheduler");
        threads = new ThreadWorker[n];
        for (int i = 0; i < n; i++) {
            threads[i] = new ThreadWorker(factory);
        }
    }

    @Override
    public Worker createWorker() {
        return new ThreadWorker.SharedWorker(threads[Math.floorMod(next.getAndIncrement(), threads.length)]);
    }
}
