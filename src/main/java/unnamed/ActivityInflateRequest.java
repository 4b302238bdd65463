/*
 * Holds an activity, its saved state and an extra bundle so that an inflate call can be run later
 * against the owning helper's delegate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class ActivityInflateRequest implements Inflatable {
  public final DeferredLifecycleHelper owner;
  public final Activity activity;
  public final Bundle savedInstanceState;
  public final Bundle extras;

  public ActivityInflateRequest(
      DeferredLifecycleHelper owner, Activity activity, Bundle savedInstanceState, Bundle extras) {
    this.owner = owner;
    this.activity = activity;
    this.savedInstanceState = savedInstanceState;
    this.extras = extras;
  }

  @Override public int getPriority() {
    return 0;
  }

  @Override public void inflate(LifecycleDelegate target) {
    // The target argument is not used; the delegate is fetched from the owner at call time, so it
    // must exist by then.
    owner.getDelegate().onInflate(activity, savedInstanceState, extras);
  }
}
