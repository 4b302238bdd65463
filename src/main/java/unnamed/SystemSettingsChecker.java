/*
 * Reads a system feature and three platform settings, logs each result, and registers a broadcast
 * receiver at most once per process. Every check returns false for a null context. The two
 * Settings lookups without a default also return false when the setting is absent. Feature names,
 * setting keys, log tags and intent actions all come from StringDecrypter.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import com.telnenor.security.StringDecrypter;

import java.util.concurrent.atomic.AtomicBoolean;

public class SystemSettingsChecker {
    /**
     * Set only after registration succeeds, inside the synchronized method; if registerReceiver
     * throws, a later call tries again.
     */
    public static AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * Volatile, so getLastStatus sees the latest write from any thread; it starts at 0.
     */
    public static volatile int lastStatus = 0;

    public static int getLastStatus() {
        return lastStatus;
    }

    public static boolean checkSystemFeature(Context context) {
        String tag = StringDecrypter.decrypt("x{p|");
        if (context == null) {
            Logger3.error(tag, StringDecrypter.decrypt("x{p}"));
            return false;
        } else {
            boolean hasFeature = context.getPackageManager().hasSystemFeature(StringDecrypter.decrypt("x{p~"));
            Logger3.info(tag, StringDecrypter.decrypt("x{p\u007f") + hasFeature);
            return hasFeature;
        }
    }

    public static boolean checkGlobalFlag(Context context) {
        String tag = StringDecrypter.decrypt("x{p|");
        if (context == null) {
            Logger3.error(tag, StringDecrypter.decrypt("x{px"));
            return false;
        } else {
            // A missing setting reads as -1, so only an exact value of 1 counts as enabled.
            int value = Settings.Global.getInt(context.getContentResolver(), StringDecrypter.decrypt("x{py"), -1);
            boolean enabled = value == 1;
            Logger3.info(tag, StringDecrypter.decrypt("x{pz") + value);
            return enabled;
        }
    }

    public static boolean checkSecureSetting(Context context) {
        String tag = StringDecrypter.decrypt("x{p|");
        if (context == null) {
            Logger3.error(tag, StringDecrypter.decrypt("x{p{"));
            return false;
        } else {
            int value;
            try {
                // Without a default, getInt throws SettingNotFoundException when the setting is
                // absent or not an integer. Only the value 3 passes.
                value = Settings.Secure.getInt(context.getContentResolver(), StringDecrypter.decrypt("x{pt"));
            } catch (Settings.SettingNotFoundException e) {
                Logger3.error(tag, StringDecrypter.decrypt("x{q|"));
                return false;
            }

            Logger3.info(tag, StringDecrypter.decrypt("x{pu") + value);
            return value == 3;
        }
    }

    public static boolean checkGlobalSetting(Context context) {
        String tag = StringDecrypter.decrypt("x{p|");
        if (context == null) {
            Logger3.error(tag, StringDecrypter.decrypt("x{q}"));
            return false;
        } else {
            try {
                // Unlike checkGlobalFlag, a missing setting is caught as an exception rather than
                // replaced by a default.
                int value = Settings.Global.getInt(context.getContentResolver(), StringDecrypter.decrypt("x{q~"));
                boolean enabled = value == 1;
                Logger3.info(tag, StringDecrypter.decrypt("x{q\u007f") + value);
                return enabled;
            } catch (Settings.SettingNotFoundException e) {
                Logger3.error(tag, StringDecrypter.decrypt("x{qx"));
                return false;
            }
        }
    }

    // Registers the state receiver once per process.
    public static synchronized void registerStateReceiver() {
        Logger3.info(StringDecrypter.decrypt("x{p|"), StringDecrypter.decrypt("x{qy"));
        // A second call only logs and returns, so the receiver is not registered twice.
        if (receiverRegistered.get()) {
            Logger3.info(StringDecrypter.decrypt("x{p|"), StringDecrypter.decrypt("x{qz"));
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecrypter.decrypt("}zr"));
            filter.addAction(StringDecrypter.decrypt("}zs"));
            // The receiver is registered on the context from AppContext and listens for both
            // actions added above.
            AppContext.get().registerReceiver(new StateChangeReceiver(), filter);
            Logger3.info(StringDecrypter.decrypt("x{p|"), StringDecrypter.decrypt("x{q{"));
            receiverRegistered.set(true);
        }
    }
}
