package unnamed;

import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

/**
 * A part of the engine started with it (see {@link MeasurementManager}); the engine checks it is
 * initialized before its getter hands it out. It answers the app's own installed version.
 */
public final class AppInfoManager extends BaseComponent {
    public AppInfoManager(MeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /** The installed version code of the app itself; Integer.MIN_VALUE when it can't be read. */
    public final int getVersionCode() {
        try {
            return Wrappers.packageManager(manager.getContext())
                    .getPackageInfo(manager.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            manager.getLogger().warn().log("Package info not found", e);
            return Integer.MIN_VALUE;
        }
    }
}
