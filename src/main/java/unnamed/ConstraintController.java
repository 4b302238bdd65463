package unnamed;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/** Decides, for one kind of constraint, which work it applies to and whether the tracked state meets it. */
public abstract class ConstraintController<T> {
    public final ConstraintTracker<T> tracker;

    protected ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean isConstrained(WorkSpec spec);

    public abstract boolean isConstraintMet(T state);
}
