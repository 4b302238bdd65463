package unnamed;

/** The I/O scheduler: each worker gets a thread of its own, released when it is disposed. */
public final class SecondaryScheduler extends AbstractScheduler {
    public final NamedThreadFactory factory = new NamedThreadFactory("SecondaryScheduler");

    @Override
    public Worker createWorker() {
        return new ThreadWorker(factory);
    }
}
