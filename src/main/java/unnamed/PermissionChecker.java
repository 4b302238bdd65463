/*
 * Wraps Android permission and process checks behind static helpers that log failures through
 * AppLog. checkPermission resolves a package name when none is given and then picks the platform
 * or androidx check by the package's target SDK. checkPermissionOrThrow builds on it, turning a
 * plain denial into false and any other non-granted result into a ModelException.
 * isAppInForeground scans the running processes with isImportanceVisible deciding which processes
 * count as visible.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telnenor.security.StringDecrypter;

import java.util.List;

public class PermissionChecker
{
    public static int PERMISSION_ERROR_CODE;

    static
    {
        // Set once when the class loads, so a later change in LoggingSwitch mode does not change
        // the code thrown by checkPermissionOrThrow.
        PERMISSION_ERROR_CODE = LoggingSwitch.getMode() == 1 ? 10102 : 10803;
    }

    /**
     * check if pid or uid has the specific permission.
     */
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName)
    {
        String logTag = StringDecrypter.decrypt("\u007f}{}");
        try
        {
            // With no package given, the first package shared by the uid is used; a uid with no
            // packages is reported as PERMISSION_DENIED rather than an error.
            if( packageName == null )
            {
                String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                if( (packageNames == null) || (packageNames.length <= 0) )
                {
                    AppLog.info(logTag, StringDecrypter.decrypt("\u007f}{~"));
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packageNames[0];
            }
            // use context.checkPermission in Android6.0
            if( PackageInfoCache.getTargetSdkVersion(packageName) >= Build.VERSION_CODES.M )
            {
                // For targets at API 23 or higher, the plain platform check on pid and uid is
                // enough.
                return context.checkPermission(permission, pid, uid);
            }
            else
            {
                // Older targets go through androidx, which also consults app ops and can return
                // PERMISSION_DENIED_APP_OP instead of PERMISSION_DENIED.
                return androidx.core.content.PermissionChecker.checkPermission(context, permission, pid, uid, packageName);
            }
        }
        catch( Exception e )
        {
            // Any failure inside the lookup, including a missing package, is reported as a
            // ModelException with code 10000 instead of a result.
            AppLog.error(logTag, StringDecrypter.decrypt("\u007f}{\u007f"));
            throw new ModelException(10000, ErrorCode.messageFor(10000));
        }
    }

    /**
     * Checks whether the app has the given permission.
     *
     * @return {@code true} when the app has permission, {@code false} otherwise.
     */
    public static boolean hasPermission(Context context, final String permission)
    {
        String logTag = StringDecrypter.decrypt("\u007f}{}");
        String errMsg;
        if( context == null )
        {
            errMsg = StringDecrypter.decrypt("\u007f}{x");
            AppLog.error(logTag, errMsg);
            return false;
        }

        // Only PERMISSION_GRANTED counts; any denial, including the app-op denial, falls through
        // to the log and returns false.
        if( androidx.core.content.PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED )
        {
            return true;
        }

        errMsg = StringDecrypter.decrypt("\u007f}{y") + permission;
        AppLog.error(logTag, errMsg);
        return false;
    }

    /**
     * 检查给定的权限pid和uid是否具有
     */
    public static boolean checkPermissionOrThrow(Context context, String permission, int pid, int uid)
    {

        String logTag = StringDecrypter.decrypt("\u007f}{}");
        String errMsg;
        if( context == null )
        {
            errMsg = StringDecrypter.decrypt("\u007f}{z");
            AppLog.error(logTag, errMsg);
            return false;
        }

        int res = PermissionChecker.checkPermission(context, permission, pid, uid, null);
        if( res != PackageManager.PERMISSION_GRANTED )
        {
            errMsg = StringDecrypter.decrypt("\u007f}{{") + res;
            // Only PERMISSION_DENIED (-1) gives false; any other non-granted result, such as the
            // androidx app-op denial (-2), throws with PERMISSION_ERROR_CODE.
            if( PackageManager.PERMISSION_DENIED != res )
            {
                int error = PERMISSION_ERROR_CODE;
                AppLog.error(logTag, errMsg);
                throw new ModelException(error, ErrorCode.messageFor(error));
            }
            else
            {
                AppLog.error(logTag, errMsg);
                return false;
            }
        }

        return true;
    }

    /**
     * 检查是否没有可见进程运行该应用：不在前台时返回 true，出错时返回 false
     */
    public static boolean isAppInForeground(String packageName)
    {
        Context context = AppContext.getContext();
        Object ssObj = context.getSystemService(StringDecrypter.decrypt("\u007f}{t"));
        String logTag = StringDecrypter.decrypt("\u007f}{}");
        if( ssObj instanceof ActivityManager )
        {
            List<ActivityManager.RunningAppProcessInfo> infoList = ((ActivityManager)ssObj).getRunningAppProcesses();
            if( infoList != null )
            {
                // Starts true and flips to false once any visible process lists the package, so
                // the result is true when the app is not visible; errors below return false.
                boolean notInForeground = true;
                for( ActivityManager.RunningAppProcessInfo runningProcessInfo : infoList )
                {
                    if( isImportanceVisible(runningProcessInfo.importance) )
                    {
                        String[] pkgList = runningProcessInfo.pkgList;
                        for( String pkg : pkgList )
                        {
                            if( pkg.equals(packageName) )
                            {
                                notInForeground = false;
                                // Leaves only the package loop; the outer scan goes on over the
                                // remaining processes, which cannot change a false result back.
                                break;
                            }
                        }
                    }
                }
                return notInForeground;
            }
            else
            {
                AppLog.error(logTag, StringDecrypter.decrypt("\u007f|r|"));
                return false;
            }
        }
        else
        {
            AppLog.error(logTag, StringDecrypter.decrypt("\u007f}{u"));
            return false;
        }
    }

    public static boolean isImportanceVisible(int importance)
    {
        // On API 24 and above the limit of 125 also admits the foreground-service level; for
        // example importance 125 counts there but not on API 23 or lower, where only 100 and below
        // count.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M )
        {
            return importance <= 125;
        }
        else
        {
            return importance <= 100;
        }
    }

}
