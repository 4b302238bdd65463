package unnamed;

import java.util.Iterator;

public final class ResultForwarder implements Callback3{
    public final FragmentHost owner;

    @Override
    public final void onTargetCreated(InflateTarget inflateTarget) {
        // The target is set before the replay, so getTarget returns it for each queued action.
        FragmentHost.setTarget(owner, inflateTarget);

        // runs the actions queued before the target existed
        Iterator iterator = FragmentHost.getPendingActions(owner).iterator();

        while (iterator.hasNext()) {
            Inflatable action = (Inflatable) iterator.next();
            action.apply(FragmentHost.getTarget(owner));
        }

        // Clearing after the replay keeps actions from running twice; the saved state is dropped
        // as well.
        FragmentHost.getPendingActions(owner).clear();
        FragmentHost.setSavedState(owner, null);
    }

    public ResultForwarder(FragmentHost activityResultControllerFragment) {
        this.owner = activityResultControllerFragment;
    }
}
