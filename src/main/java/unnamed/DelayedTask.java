/*
 * Schedules a subclass's work on a Handler shared by all tasks, recording the time of scheduling
 * so that a nonzero executionTime means work is pending. schedule cancels any earlier posting
 * before posting again, and the handler is created lazily on the main looper of the first
 * environment that asks for it.
 */
package unnamed;

import android.os.Handler;

import com.telnenor.security.StringDecrypter;

public abstract class DelayedTask {
  public static volatile Handler handler;
  public final BatchUploadable environment;
  public volatile long executionTime;
  public final Runnable runnable;

  public DelayedTask(BatchUploadable environment) {
    LooperAwarePreconditions.requireNonNull(environment);

    this.environment = environment;
    this.runnable = new DelayedRunnable(this, environment);
  }

  public static void clearExecutionTime(DelayedTask task, long millis) {
    task.executionTime = 0;
  }

  public abstract void run();

  public final boolean isScheduled() {
    return executionTime != 0;
  }

  public final void schedule(long millis) {
    cancel();
    // A negative delay only cancels; zero or more reposts the runnable.
    if (millis >= 0) {
      executionTime = environment.getClock().currentTimeMillis();
      if (!getHandler().postDelayed(runnable, millis)) {
        LogChannel logger = environment.getLogger().warn();
        logger.log(StringDecrypter.decrypt("~~wx|"), millis);
      }
    }
  }

  public final void cancel() {
    executionTime = 0;
    getHandler().removeCallbacks(runnable);
  }

  public final Handler getHandler() {
    if (handler != null) {
      return handler;
    }
    // Double-checked locking on the volatile field keeps racing threads from creating more than
    // one handler.
    synchronized (DelayedTask.class) {
      if (handler == null) {
        handler = new LooperHandler(environment.getContext().getMainLooper());
      }
    }
    return handler;
  }


}
