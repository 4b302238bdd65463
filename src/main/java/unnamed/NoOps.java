package unnamed;

/** Does nothing when run: the completion of a subscription that was given none. */
public final class NoOps implements Runnable {
    public static final NoOps INSTANCE = new NoOps();

    private NoOps() {
    }

    @Override
    public void run() {
    }
}
