package unnamed;

import java.util.concurrent.Executor;

/** Executors that task callbacks are handed to. */
public final class TaskCallbackExecutors {
    /** Runs each callback at once on the thread that completes the task. */
    public static final Executor callbackExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    private TaskCallbackExecutors() {
    }
}
