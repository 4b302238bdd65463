/*
 * A worker thread owned by a TaskExecutor. run first takes a permit from the owner's semaphore,
 * then polls Task items from its queue, running each at the thread's starting priority if it is
 * marked high priority and at background priority otherwise. When the queue is empty, the thread
 * reports idle to the owner and waits on its own lock for up to 30 seconds, a wait that wakeUp can
 * cut short. If the queue is still empty under the owner's lock, the thread retires. retire
 * returns the permit, notifies waiters on the owner's lock and clears whichever primary or
 * secondary slot refers to this thread.
 */
package unnamed;

import android.os.Process;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
  public final TaskExecutor owner;
  public final BlockingQueue queue;
  public final Object lock;
  public boolean stopped;

  public WorkerThread(TaskExecutor owner, String name, BlockingQueue queue) {
    this.stopped = false;
    this.owner = owner;
    LooperAwarePreconditions.requireNonNull(name);
    LooperAwarePreconditions.requireNonNull(queue);
    this.lock = new Object();
    this.queue = queue;
    this.setName(name);
  }

  public final void wakeUp() {
    synchronized (this.lock) {
      this.lock.notifyAll();
    }
  }

  public final void retire() {
    synchronized (TaskExecutor.getLock(this.owner)) {
      // The stopped flag makes retire act only once, even though both the idle exit and the
      // finally block call it.
      if (!this.stopped) {
        TaskExecutor.getSemaphore(this.owner).release();
        TaskExecutor.getLock(this.owner).notifyAll();
        if (this == TaskExecutor.getPrimaryWorker(this.owner)) {
          TaskExecutor.setPrimaryWorker(owner, null);
        } else if (this == TaskExecutor.getSecondaryWorker(this.owner)) {
          TaskExecutor.setSecondaryWorker(owner, null);
        } else {
          // Reached when neither slot refers to this thread; only a warning is logged.
          owner.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y{t}"));
        }

        this.stopped = true;
      }
    }
  }
  
  public final void logInterrupt(InterruptedException e) {owner.manager.getLogger().error().log(String.valueOf(this.getName()).concat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y{t|")), e);}

  @Override
  public final void run() {
    boolean acquired = false;
    while (!acquired) {
      try {
        TaskExecutor.getSemaphore(owner).acquire();
        acquired = true;
      } catch (InterruptedException e) {
        // An interrupt is logged and the acquire retried, so the thread does not proceed to the
        // queue without a permit.
        logInterrupt(e);
      }
    }

    try {
      int tid = Process.myTid();
      // Captured before any task changes it, so each high-priority task restores the original
      // priority.
      int defaultPriority = Process.getThreadPriority(tid);
      while (true) {
        Task item = (Task) this.queue.poll();
        if (item != null) {
          Process.setThreadPriority(
              item.highPriority ? defaultPriority : Process.THREAD_PRIORITY_BACKGROUND);
          item.run();
          continue;
        }

        // Queue drained: wait up to 30 seconds for more work.
        synchronized (this.lock) {
          // The emptiness check is repeated under the lock that wakeUp notifies on, so work that
          // is enqueued before wakeUp is called cannot slip in between the check and the wait.
          if (this.queue.peek() == null) {
            TaskExecutor.onIdle(this.owner);
            try {
              this.lock.wait(30000L);
            } catch (InterruptedException e) {
              logInterrupt(e);
            }
          }
        }

        synchronized (TaskExecutor.getLock(this.owner)) {
          // The final check and retire run together under the owner's lock, so code holding that
          // lock sees either a live worker or one that has already retired.
          if (this.queue.peek() == null) {
            this.retire();
            return;
          }
        }
      }
    } finally {
      // Also runs when a task throws, so the permit is still returned and the slot cleared.
      this.retire();
    }
  }
}
