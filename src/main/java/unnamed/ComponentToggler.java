/*
 * Enables or disables one of the app's own manifest components through PackageManager and logs the
 * outcome; a failure is logged and never thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.telnenor.security.StringDecrypter;

public class ComponentToggler {
    public static final String TAG = Logger.tagFor(StringDecrypter.decrypt("uzzz"));

    public static void setEnabled(Context context, Class<?> cls, boolean enabled) {
        String enabledState = StringDecrypter.decrypt("}rvx");
        String disabledState = StringDecrypter.decrypt("{~ru");
        try {
            // State 1 is COMPONENT_ENABLED_STATE_ENABLED and 2 is
            // COMPONENT_ENABLED_STATE_DISABLED; flag 1 is DONT_KILL_APP, so the app keeps running
            // after the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger logger = Logger.getInstance();
            String tag = TAG;
            String format = StringDecrypter.decrypt("~{q~r");
            Object[] args = new Object[2];
            args[0] = cls.getName();
            args[1] = enabled ? enabledState : disabledState;
            logger.debug(tag, String.format(format, args));
        } catch (Exception e) {
            // Uses the same message arguments as the success log, with the exception attached.
            Logger.getInstance().error(TAG, String.format(StringDecrypter.decrypt("~{q\u007f{"), new Object[]{cls.getName(), enabled ? enabledState : disabledState}), e);
        }
    }
}
