package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;

import com.telnenor.security.StringDecrypter;

/**
 * Tracks a Boolean state driven by the two broadcast actions in getIntentFilter.
 */
public class PowerStateReceiver extends StateBroadcastReceiver<Boolean> {

    public static final String TAG = Logger.tagWithPrefix(StringDecrypter.decrypt("}|s|{"));

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecrypter.decrypt("}|s|z"));
        filter.addAction(StringDecrypter.decrypt("}|s|y"));
        return filter;
    }

    @Override
    public void onBroadcastReceive(Context context, Intent intent) {
        // A broadcast without an action leaves the state unchanged.
        if (intent.getAction() == null) {
            return;
        }
        Logger.get().debug(TAG, String.format(StringDecrypter.decrypt("}|s|x"), intent.getAction()));
        String action = intent.getAction();
        if (action.equals(StringDecrypter.decrypt("}|s|y"))) {
            setState(Boolean.FALSE);
        } else if (action.equals(StringDecrypter.decrypt("}|s|z"))) {
            setState(Boolean.TRUE);
        }
    }

    @Override
    public Boolean getInitialState() {
        // A null receiver only returns the current sticky intent, without registering. If there is
        // none, the state defaults to true.
        Intent powerIntent = appContext.registerReceiver(null, getIntentFilter());
        if (powerIntent == null || powerIntent.getAction() == null) {
            return true;
        }

        String action = powerIntent.getAction();
        if (action.equals(StringDecrypter.decrypt("}|s|y"))) {
            return false;
        }
        if (action.equals(StringDecrypter.decrypt("}|s|z"))) {
            return true;
        }

        // Any other action yields null, meaning the state is unknown.
        return null;
    }
    public PowerStateReceiver(Context context, ExecutorHolder taskExecutor) {
        super(context, taskExecutor);
    }
}
