package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.LinkedList;
import java.util.List;

/**
 * Provides utility functions for the Android telephony system.
 */
public class TelephonyUtil {

    private static final String TAG = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}u}");

    /**
     * Set once at class load by the class check below. It only gates the cell info request in
     * getAllCellInfo.
     */
    public static final boolean isDebug;

    static {
        boolean telephonyFound = ReflectionUtils.classExists(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}u|"));
        if (telephonyFound) {
            isDebug = true;
            AppLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}u~"));
        } else {
            isDebug = false;
            AppLog.warn(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}u\u007f"));
        }
    }

    /**
     * Gets the {@link TelephonyManager} service, or null if it's not available.
     */
    public static TelephonyManager getTelephonyManager(final Context context) {
        // Any result that is not a TelephonyManager, including null, is logged and yields null.
        final Object object = context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zr"));
        if (object instanceof TelephonyManager) {
            return (TelephonyManager) object;
        }
        AppLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}ux"));
        return null;
    }

    /**
     * Gets the first three digits of the operator code. Returns the fallback string if
     * no usable operator code is available.
     */
    public static String getOperatorMcc(final Context context) {
        // Every failure path below returns this same string.
        final String emptyStr = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        if (NetworkStateUtils.isAirplaneModeOn()) {
            AppLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}uy"));
            return emptyStr;
        }

        final TelephonyManager telManager = TelephonyUtil.getTelephonyManager(context);
        if (telManager == null) {
            AppLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}uz"));
            return emptyStr;
        }

        // Stays null on CDMA when the SIM is not ready or the device is roaming, which leads to
        // the fallback.
        String code = null;

        // On CDMA phones the SIM operator is used, and only when the SIM is ready and not roaming.
        if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY
                    && !telManager.isNetworkRoaming()) {
                code = telManager.getSimOperator();
            }
        } else {
            code = telManager.getNetworkOperator();
        }
        // A null code or one shorter than three characters gives the fallback; for example 310260
        // yields 310.
        if (code != null && code.length() >= 3) {
            return code.substring(0, 3);
        }
        AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}u{"));
        return emptyStr;
    }

    /* Returns the available cells, or an empty list */
    public static List<CellInfo> getAllCellInfo(Context context) {
        final TelephonyManager telManager = TelephonyUtil.getTelephonyManager(context);
        if (telManager == null) {
            AppLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}uz"));
            return new LinkedList<>();
        }

        // The request is made only on API level Q and above, and only when isDebug is set; the
        // read below runs either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isDebug) {
                CellInfoRequester.requestCellInfo(telManager);
            }
        }

        // A null result is turned into an empty list.
        final List<CellInfo> allCellInfo = telManager.getAllCellInfo();
        // Each fallback is a new list, so callers can add to it without affecting later calls.
        if (allCellInfo == null) {
            AppLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}ut"));
            return new LinkedList<>();
        }
        return allCellInfo;
    }
}
