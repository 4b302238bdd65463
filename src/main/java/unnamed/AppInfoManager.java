package unnamed;

import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The device part of the engine, started with it (see {@link MeasurementManager}): the time zone
 * offset and locale an upload bundle carries, and the app's own installed version. The engine
 * checks it is initialized before its getter hands it out.
 */
public final class AppInfoManager extends BaseComponent {
    public AppInfoManager(MeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /** The offset of the device's time zone from UTC now, daylight saving included, in minutes. */
    public long getOffsetValue() {
        Calendar calendar = Calendar.getInstance();
        return TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
    }

    /** The device's language and country, such as "en-us". */
    public String getDeviceSetting() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + locale.getCountry().toLowerCase(Locale.ENGLISH);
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
