package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by SystemSettingsChecker for the location state broadcasts: keeps lastStatus at 1
 * while the location mode setting is on, else 0.
 */
public class StateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SystemSettingsChecker.lastStatus = SystemSettingsChecker.checkSecureSetting(context) ? 1 : 0;
    }
}
