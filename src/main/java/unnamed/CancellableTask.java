package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable task that either completes normally, completes with an exception, or is cancelled before it starts.
 */
public abstract class CancellableTask<T> implements Runnable {
  public final AtomicInteger state = new AtomicInteger(STATE_WAITING);

  public abstract T compute() throws Exception;

  public abstract void onSuccess(T result);

  public abstract void onFailure(Exception ex);

  public abstract void onCancelled();

  public abstract void onFinish(T result);

  public void cancel() {
    // Cancelling succeeds only while the task is still waiting, so onCancelled runs at most once
    // and never after run has begun.
    if (state.compareAndSet(STATE_WAITING, STATE_DONE)) {
      onCancelled();
    }
  }

  @Override public final void run() {
    // The same compare-and-set means compute runs at most once, even if run is called again.
    if (!state.compareAndSet(STATE_WAITING, STATE_RUNNING)) {
      return; // no result because we were cancelled
    }

    T result = null;
    Exception exception = null;

    try {
      result = compute();
      state.set(STATE_GOT_RESULT);
    } catch (Exception e) {
      exception = e;
      state.set(STATE_EXCEPTION);
    }

    // onFinish is called only on success, and any exception from onSuccess propagates after it. A
    // failure calls onFailure alone.
    switch (state.get()) {
      case STATE_GOT_RESULT:
        try {
          onSuccess(result); // rethrow exceptions thrown by onSuccess
        } finally {
          onFinish(result);
        }
        break;
      case STATE_EXCEPTION:
        onFailure(exception);
    }
  }

  /** The state indicating that the task has not been started. */
  private static final int STATE_WAITING = 0;

  /** The state indicating that the task is currently running. */
  private static final int STATE_RUNNING = 1;

  /** The state indicating that the task was cancelled (completed). */
  private static final int STATE_DONE = 2;

  /** The state indicating that the task got an ok result (completed). */
  private static final int STATE_GOT_RESULT = 3;

  /** The state indicating that the task got an exception (completed). */
  private static final int STATE_EXCEPTION = 4;
}
