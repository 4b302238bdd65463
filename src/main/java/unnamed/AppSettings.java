package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * The engine's settings: a {@link ConfigHolder} of {@link CacheSettings} answers with the value the
 * app's server config gives it (through the attached {@link ConfigValueSource}), else with its own
 * value; the app's manifest meta-data gives the optional switches an app sets for itself.
 */
public final class AppSettings extends CacheOwner {
    private ConfigValueSource source;
    private Bundle metaData;

    public AppSettings(MeasurementManager manager) {
        super(manager);
    }

    public void attach(ConfigValueSource source) {
        this.source = source;
    }

    /** Reads the app's manifest meta-data once; without it the optional switches stay unset. */
    public void load() {
        if (metaData != null) {
            return;
        }
        Context context = manager.getContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager == null ? null
                    : packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info == null || info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            manager.getLogger().error().log("Failed to load metadata: Package name not found", e);
            metaData = new Bundle();
        }
    }

    /** The boolean the manifest meta-data sets under {@code key}, or null when it sets none. */
    public Boolean getOptionalBoolean(String key) {
        load();
        return metaData.containsKey(key) ? Boolean.valueOf(metaData.getBoolean(key)) : null;
    }

    /** The string array resource the manifest meta-data names under {@code key}, or null. */
    public List<String> getStringList(String key) {
        load();
        if (!metaData.containsKey(key)) {
            return null;
        }
        try {
            String[] values = manager.getContext().getResources().getStringArray(metaData.getInt(key));
            return values == null ? null : Arrays.asList(values);
        } catch (Resources.NotFoundException e) {
            manager.getLogger().error().log("Failed to load string array from metadata: resource not found", e);
            return null;
        }
    }

    public boolean getBoolean(String appId, ConfigHolder setting) {
        String value = valueFor(appId, setting);
        if (value == null) {
            return (Boolean) setting.get(null);
        }
        return (Boolean) setting.get(Boolean.valueOf("1".equals(value) || Boolean.parseBoolean(value)));
    }

    public int getInt(String appId, ConfigHolder setting) {
        String value = valueFor(appId, setting);
        if (value != null) {
            try {
                return ((Number) setting.get(Integer.valueOf(Integer.parseInt(value)))).intValue();
            } catch (NumberFormatException e) {
                // a value that is no number counts as none
            }
        }
        return ((Number) setting.get(null)).intValue();
    }

    public long getLong(String appId, ConfigHolder setting) {
        String value = valueFor(appId, setting);
        if (value != null) {
            try {
                return ((Number) setting.get(Long.valueOf(Long.parseLong(value)))).longValue();
            } catch (NumberFormatException e) {
                // a value that is no number counts as none
            }
        }
        return ((Number) setting.get(null)).longValue();
    }

    public double getDouble(String appId, ConfigHolder setting) {
        String value = valueFor(appId, setting);
        if (value != null) {
            try {
                return ((Number) setting.get(Double.valueOf(Double.parseDouble(value)))).doubleValue();
            } catch (NumberFormatException e) {
                // a value that is no number counts as none
            }
        }
        return ((Number) setting.get(null)).doubleValue();
    }

    /*
     * Three switches an app may set in its manifest meta-data; the code names no key for
     * them, so the keys are these, and an app that sets none has each of them off.
     */

    /** Collection is switched off before any other source is asked (MeasurementManager.getAnalyticsState). */
    public boolean isSettingEnabled() {
        return Boolean.TRUE.equals(getOptionalBoolean("measurement_collection_deactivated"));
    }

    /** The receiver and service of the engine need not be declared for measurement to run. */
    public boolean isFlagSet() {
        return Boolean.TRUE.equals(getOptionalBoolean("measurement_skip_component_check"));
    }

    /** The engine runs on the measurement service's side: it does not bind the app's own service. */
    public boolean isEnabled() {
        return Boolean.TRUE.equals(getOptionalBoolean("measurement_service_side"));
    }

    /**
     * The package of the app the engine treats as the one in debug mode (its data goes up at the
     * short upload interval); empty when none.
     */
    public String getDebugApp() {
        return (String) CacheSettings.DEBUG_APP.get(null);
    }

    /**
     * Whether the app's metadata says the advertising id may be reported: a manifest switch, on
     * unless the app sets it off.
     */
    public boolean getBooleanFlag() {
        return !Boolean.FALSE.equals(getOptionalBoolean("measurement_ad_id_reporting"));
    }

    /** The app whose deferred deep link request asks for the test answer; empty when none. */
    public String getGmpAppId() {
        return (String) CacheSettings.DEEP_LINK_TEST_APP.get(null);
    }

    /** The engine's version, which the upload URL and the app metadata also carry. */
    public long getVersion() {
        return 68000L;
    }

    /** The longest time stored events wait for upload (never negative). */
    public static long getMaxAge() {
        return Math.max(0L, (Long) CacheSettings.fourWeekSetting.get(null));
    }

    /** The most parameters an event of the app keeps (25 unless its config says more, at most 100). */
    public int getMaxEventParams(String appId) {
        return getIntInRange(appId, CacheSettings.twentyFiveSetting, 25, 100);
    }

    /** {@link #getInt} kept within [min, max]. */
    public int getIntInRange(String appId, ConfigHolder setting, int min, int max) {
        return Math.max(Math.min(getInt(appId, setting), max), min);
    }

    private String valueFor(String appId, ConfigHolder setting) {
        if (appId == null || source == null) {
            return null;
        }
        return source.getString(appId, setting.key);
    }
}
