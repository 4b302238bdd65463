package unnamed;

/** The new-thread scheduler: a new thread for each worker. */
public final class TertiaryScheduler extends AbstractScheduler {
    public final NamedThreadFactory factory = new NamedThreadFactory("TertiaryScheduler");

    @Override
    public Worker createWorker() {
        return new ThreadWorker(factory);
    }
}
