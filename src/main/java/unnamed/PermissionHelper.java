package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/**
 * Checks the location permissions: the manifest must declare fine or coarse location, and one of
 * the declared ones must be granted.
 */
public class PermissionHelper {

    public boolean checkPermissions(Context context) throws PermissionDefinitionException {
        List<String> declared;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions == null ? List.of() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new PermissionDefinitionException();
        }
        boolean fine = declared.contains(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = declared.contains(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!fine && !coarse) {
            throw new PermissionDefinitionException();
        }
        return (fine && granted(context, Manifest.permission.ACCESS_FINE_LOCATION))
                || (coarse && granted(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    public static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
