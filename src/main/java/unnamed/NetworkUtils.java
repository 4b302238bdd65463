/*
 * Static helpers that query the device network. getActiveNetworkInfo reads the active network from
 * ConnectivityManager, and isNetworkConnected adds a permission check and a connection test on top
 * of it. getWifiFlag and getNetworkTypeName map the NetworkUtil type code to a 0/1 flag or to a
 * decrypted name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.framework.common.ContextCompat;
import com.huawei.hms.framework.common.NetworkUtil;
import com.telnenor.security.StringDecrypter;

public class NetworkUtils {

    @SuppressLint("MissingPermission")
    public static NetworkInfo getActiveNetworkInfo(Context ctx) {
        // Gets the ConnectivityManager object.
        ConnectivityManager cm = (ConnectivityManager) ContextCompat.getSystemService(ctx, StringDecrypter.decrypt("~xs|"));
        // The service lookup can yield null. In that case the method returns null, the same as
        // when no network is active.
        if (cm != null) {
            // Retrieves the information of the current active network to confirm whether there is a connected network.
            try {
                // A RuntimeException from this call is logged and turned into a null result, so
                // callers cannot tell it apart from having no network.
                return cm.getActiveNetworkInfo();
            } catch (RuntimeException e) {
                AppLog.info(StringDecrypter.decrypt("xzw}"), StringDecrypter.decrypt("xzw~"));
            }
        }
        return null;
    }

    public static boolean isNetworkConnected(Context ctx) {
        // The permission is checked first. Without it the method returns false, and
        // ConnectivityManager is never touched.
        if (!PermissionChecker.hasPermission(ctx, StringDecrypter.decrypt("xzw{"))) { return false; }
        final NetworkInfo activeNetwork = getActiveNetworkInfo(ctx);
        // A null network counts as not connected.
        return null != activeNetwork && activeNetwork.isConnected();
    }

    public static int getWifiFlag() {
        int networkType = NetworkUtil.getNetworkType(AppContext.getContext());
        // Only type 1 gives 1. Every other code, including unknown ones, gives 0.
        if (1 == networkType) { return 1; }
        return 0;
    }

    public static String getNetworkTypeName() {
        int intType = NetworkUtil.getNetworkType(AppContext.getContext());
        // Codes 1 to 5 each map to their own decrypted name. Any other code falls through to the
        // default string below.
        switch (intType) {
            case 4:
                return StringDecrypter.decrypt("xzwx");
            case 3:
                return StringDecrypter.decrypt("xzwy");
            case 2:
                return StringDecrypter.decrypt("xzwz");
            case 5:
                return StringDecrypter.decrypt("xzw\u007f");
            case 1:
                return StringDecrypter.decrypt("zyq");
        }
        return StringDecrypter.decrypt("}x");
    }
}
