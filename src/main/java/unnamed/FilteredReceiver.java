/*
 * Base broadcast receiver that drops intents that IntentGuard.shouldSkip rejects and hands the
 * rest, wrapped in an IntentWrapper, to onFilteredReceive; onReceive is final, so subclasses
 * cannot bypass the check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class FilteredReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        if (IntentGuard.shouldSkip(intent)) {
            return;
        }
        this.onFilteredReceive(context, new IntentWrapper(intent));
    }

    public abstract void onFilteredReceive(final Context p0, final Intent p1);
}
