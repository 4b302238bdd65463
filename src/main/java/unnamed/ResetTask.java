package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resets the owner's data for the token, then runs a task on the owner's task runner.
 */
public final class ResetTask implements Runnable {

  public final EventController owner;
  public final long token;

  public ResetTask(EventController owner, long token) {
    this.owner = owner;
    this.token = token;
  }

  @Override
  public final void run() {
    // Reset comes first. If it throws, the runner is never called. Each run passes a fresh, empty
    // reference.
    owner.resetData(token, true);
    MeasurementServiceClient runner = owner.manager.getHitManager();
    runner.getUserProperties(new AtomicReference<>());
  }
}
