/*
 * Reads the version name of an installed package through the application context's PackageManager.
 * When no context is available or the lookup fails in any way, it returns one fixed fallback
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class AppVersion {
    public static final String TAG = "h";

    public static String getVersionName(String packageName) {
        String versionName;
        Context applicationContext = ContextUtils.getApplicationContext();
        // Without an application context the lookup cannot run, so the same fallback that the
        // failure paths use is returned.
        if (applicationContext == null) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
        try {
            versionName = applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Each kind of failure is logged under TAG with its own prefix, and only the Throwable
            // case leaves out the exception's message.
            TrustStoreLog.warn(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t\u007f") + e.getMessage());
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        } catch (Exception exception) {
            TrustStoreLog.warn(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t~") + exception.getMessage());
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        } catch (Throwable t) {
            TrustStoreLog.warn(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t}"));
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
        return versionName;
    }
}
