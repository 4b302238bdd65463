package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds an activity and its bundles until inflation. The priority is always 0.
 */
public final class ActivityInflateRequest implements Inflatable {
  public final FragmentHost owner;
  public final Activity activity;
  public final Bundle savedInstanceState;
  public final Bundle extras;

  public ActivityInflateRequest(
      FragmentHost owner, Activity activity, Bundle savedInstanceState, Bundle extras) {
    this.owner = owner;
    this.activity = activity;
    this.savedInstanceState = savedInstanceState;
    this.extras = extras;
  }

  @Override public int getPriority() {
    return 0;
  }

  @Override public void inflate(InflateTarget target) {
    // The target is ignored; inflation is handed to the owner's delegate.
    FragmentHost.getDelegate(owner).onInflate(activity, savedInstanceState, extras);
  }
}
