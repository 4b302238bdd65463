/*
 * Forwards an activity's save-instance-state event to a remote service. It keeps the callbacks
 * component, the activity and a state receiver, and saveState passes them, with the inherited
 * timestamp, to the service found for the component's client.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivitySaveStateCallback extends BaseTask2 {
    public final ActivityCallbacks component;
    public final Activity activity;
    public final SaveStateReceiver state;

    public ActivitySaveStateCallback(ActivityCallbacks component, Activity activity, SaveStateReceiver state) {
        super(component.client, true);
        this.component = component;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void saveState() throws RemoteException {
        LooperAwarePreconditions.requireNonNull(ConsentOwner.getService(component.client)).onActivitySaveInstanceState(ObjectWrapperUtil.wrap(activity),
                state,
                timestamp);
    }
}
