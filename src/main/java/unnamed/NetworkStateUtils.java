/*
 * Static helpers that query the Wi-Fi and telephony system services and a global setting to report
 * scan availability, Wi-Fi state, country codes, SIM readiness, a setting flag and roaming.
 * Service names, log tags, messages and fallback values all come from StringDecrypter.decrypt
 * rather than literals. Most methods catch any Exception, log a fixed tag and message through
 * AppLog and return a default, while isSimNotReady and isAirplaneModeOn have no try block.
 * getCountryCode asks isSimNotReady first and returns its fallback when the SIM is not usable, and
 * getCountryCode and getSimCountry both pass their raw ISO value through validateCountryCode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

public class NetworkStateUtils {

    /**
     * Returns false when the service is not a WifiManager or the lookup throws; only a fixed tag
     * and message are logged, not the exception.
     */
    public static boolean isWifiScanAlwaysAvailable(final Context context) {

        boolean result = false;

        try {
            Context applicationContext = context.getApplicationContext();
            // The service name is decoded at runtime, and the instanceof check covers a null or
            // unexpected service object instead of casting blindly.
            Object systemService = applicationContext.getSystemService(StringDecrypter.decrypt("zyq"));
            if (systemService instanceof WifiManager) {
                result = ((WifiManager) systemService).isScanAlwaysAvailable();
            }
        } catch (Exception unused) {

            String tag = StringDecrypter.decrypt("{xqx");
            String message = StringDecrypter.decrypt("{xqy");
            AppLog.error(tag, message);
        }

        return result;
    }

    /**
     * Same lookup as isWifiScanAlwaysAvailable but reads isWifiEnabled; it logs a different
     * decoded message, so the two failures can be told apart in the log.
     */
    public static boolean isWifiEnabled2(Context context) {

        boolean z = false;
        try {
            Object systemService = context.getApplicationContext()
                    .getSystemService(StringDecrypter.decrypt("zyq"));
            if (systemService instanceof WifiManager) {
                z = ((WifiManager) systemService).isWifiEnabled();
            }

        } catch (Exception unused) {

            String tag = StringDecrypter.decrypt("{xqx");
            String message = StringDecrypter.decrypt("{xqz");
            AppLog.error(tag, message);
        }
        return z;
    }

    /**
     * Accepts only a non-empty string of exactly two characters, otherwise returns the decoded
     * fallback; for example "us" is returned as is, while null, "" or "usa" give the fallback.
     * Letters and case are not checked.
     */
    public static String validateCountryCode(final String str) {

        if (!TextUtils.isEmpty(str) && str.length() == 2) {
            return str;
        } else {
            return StringDecrypter.decrypt("}x");
        }
    }

    /**
     * Unlike the other telephony helpers this uses AppContext.getAppContext() and casts without an
     * instanceof check. The network ISO is returned unless it is null or equals the value
     * validateCountryCode uses as its fallback; it gets no length check.
     */
    public static String getNetworkCountry() {

        String countryCode = StringDecrypter.decrypt("{xq{");
        try {
            Context currentContext = AppContext.getAppContext();
            String service = StringDecrypter.decrypt("~zr");
            Object systemService = currentContext.getSystemService(service);
            TelephonyManager telephonyManager = (TelephonyManager) systemService;
            if (telephonyManager != null) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null
                        && !networkCountryIso.equals(StringDecrypter.decrypt("}x"))) {
                    return networkCountryIso;
                }
            }

        } catch (Exception e) {
            String tag = StringDecrypter.decrypt("{xqx");
            String message = StringDecrypter.decrypt("{xqt");
            AppLog.error(tag, message);
        }
        // Reached after a null service, a rejected ISO value or a caught exception, and returns
        // the separately decoded default held in countryCode.
        return countryCode;
    }

    public static String getCountryCode() {

        String result = StringDecrypter.decrypt("}x");

        try {
            // Checked first, so an absent, locked, disabled or failing SIM yields the fallback
            // without reading the network country.
            if (isSimNotReady()) {
                return result;
            }
            String service = StringDecrypter.decrypt("~zr");
            AppContext currentContext = AppContext.getCurrentContext();
            Context applicationContext = currentContext
                    .getApplicationContext();
            Object systemService = applicationContext
                    .getSystemService(service);

            if (systemService == null) {
                return result;
            }

            // For non-CDMA phones the network ISO goes through validateCountryCode, so an empty or
            // three-letter value still ends as the fallback.
            if (systemService instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                // CDMA phones keep the default value
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
                    result = NetworkStateUtils
                            .validateCountryCode(telephonyManager.getNetworkCountryIso());
            }

            return result;

        } catch (Exception unused) {

            String tag = StringDecrypter.decrypt("{xqx");
            String message = StringDecrypter.decrypt("{xqu");
            AppLog.errorOptional(tag, message, true);
        }

        return result;

    }

    /**
     * The SIM country is read only when the SIM state is READY; otherwise simCountryIso stays null
     * and validateCountryCode turns it into the fallback.
     */
    public static String getSimCountry() {

        try {
            AppContext currentContext = AppContext.getCurrentContext();
            Context applicationContext = currentContext
                    .getApplicationContext();
            String service = StringDecrypter.decrypt("~zr");
            Object systemService = applicationContext
                    .getSystemService(service);
            if (systemService instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                String simCountryIso = null;

                if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
                    simCountryIso = telephonyManager.getSimCountryIso();

                String countryCode = NetworkStateUtils.validateCountryCode(simCountryIso);
                return countryCode;
            }

        } catch (Exception unused) {
            String tag = StringDecrypter.decrypt("{xqx");
            String message = StringDecrypter.decrypt("{xv|");
            AppLog.errorOptional(tag, message, true);
        }

        // Returned when the service is not a TelephonyManager or after a caught exception,
        // matching validateCountryCode's fallback.
        return StringDecrypter.decrypt("}x");
    }

    /**
     * Seven SIM states count as not ready: unknown, absent, PIN required, PUK required, not ready,
     * permanently disabled and card I/O error; READY and any other state give false. A
     * non-TelephonyManager service also gives false. Exceptions are not caught here, so one thrown
     * during the lookup reaches the caller, which inside getCountryCode is its catch block.
     */
    public static boolean isSimNotReady() {

        boolean result = false;
        AppContext currentContext = AppContext.getCurrentContext();
        Context applicationContext = currentContext
                .getApplicationContext();
        String service = StringDecrypter.decrypt("~zr");
        Object systemService = applicationContext
                .getSystemService(service);

        if (systemService instanceof TelephonyManager) {
            TelephonyManager telephonyManager = (TelephonyManager) systemService;

            int simState = telephonyManager.getSimState();
            if (simState == TelephonyManager.SIM_STATE_UNKNOWN
                    || simState == TelephonyManager.SIM_STATE_ABSENT
                    || simState == TelephonyManager.SIM_STATE_PIN_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_NOT_READY
                    || simState == TelephonyManager.SIM_STATE_PERM_DISABLED
                    || simState == TelephonyManager.SIM_STATE_CARD_IO_ERROR) {
                result = true;

            }

            String str = StringDecrypter.decrypt("{xv}");
            // The debug message is the decoded prefix followed by the numeric state, so
            // SIM_STATE_ABSENT (1) appends "1".
            String message = str + simState;
            String tag = StringDecrypter.decrypt("{xqx");
            AppLog.debug(tag, message);

        }

        return result;
    }

    /**
     * Settings.Global needs API 17, which the annotation declares.
     */
    @TargetApi(17)
    public static boolean isAirplaneModeOn() {

        int intRes;
        boolean z = false;

        ContentResolver contentResolver = AppContext.getAppContext().getApplicationContext()
                .getContentResolver();
        String str = StringDecrypter.decrypt("{xv~");
        // Reads an integer global setting whose name is decoded at runtime; a missing setting
        // defaults to 0.
        intRes = Settings.Global.getInt(contentResolver, str, 0);

        // Any non-zero value, such as 1, counts as on.
        if (intRes != 0) {
            z = true;
        }
        return z;
    }

    /**
     * Returns TelephonyManager.isNetworkRoaming directly; false when the service is missing or of
     * another type, or after a caught exception.
     */
    public static boolean isNetworkRoaming2() {

        boolean result = false;
        try {
            Context applicationContext = AppContext.getCurrentContext().getApplicationContext();
            Object systemService = applicationContext.getSystemService(StringDecrypter.decrypt("~zr"));

            if (systemService instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                return telephonyManager.isNetworkRoaming();
            }

        } catch (Exception unused) {

            String tag = StringDecrypter.decrypt("{xqx");
            String errMsg = StringDecrypter.decrypt("{xv\u007f");
            AppLog.errorOptional(tag, errMsg, true);

        }

        return result;
    }


}
