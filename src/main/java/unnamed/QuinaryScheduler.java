package unnamed;

/** The single scheduler: every worker runs its tasks on one shared thread, in order. */
public final class QuinaryScheduler extends AbstractScheduler {
    public final ThreadWorker thread = new ThreadWorker(new NamedThreadFactory("QuinaryScheduler"));

    @Override
    public Worker createWorker() {
        return new ThreadWorker.SharedWorker(thread);
    }
}
