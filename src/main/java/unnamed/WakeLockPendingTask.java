package unnamed;

/** Work a {@link WakeLockHolder} would run before it lets go of its lock; none is queued. */
public interface WakeLockPendingTask {
}
