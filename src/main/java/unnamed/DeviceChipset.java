/*
 * Works out a numeric chipset id for the device and caches device identity strings.
 * detectChipsetId tries three sources in order. First, it checks system feature names that carry
 * one of two fixed prefixes and whose suffix matches a table row. Second, it checks feature names
 * stripped of FEATURE_PREFIXES against row feature names. Third, it checks parts of a split model
 * string against row property values. All three scan CHIPSET_TABLE, where a row flagged multiMatch
 * lets the scan continue so a later matching row can override the id. getCachedChipsetId keeps an
 * id other than -1 in a shared volatile field, and isSpecificChipset compares that id with 2.
 */
package unnamed;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceChipset {

    public static final String[] FEATURE_PREFIXES = {mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~svz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sv{")};

    public static final List<String> KNOWN_FEATURE_NAMES = Arrays.asList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~svt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~svu"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sw|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sw}"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sw~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sw\177"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~swx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~swy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~swz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sw{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~swt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~swu"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~st|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~st}"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~st~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~st\177"));

    public static final List<String> SECONDARY_FEATURE_NAMES = Arrays.asList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sty"));

    /**
     * Ten rows of (id, feature suffix, multiMatch, property value, feature name), and id 4 appears
     * twice with the same suffix and property but different feature names. Row order matters
     * because every scan stops at the first matching row unless that row is multiMatch. Rows with
     * a null property (ids 6 and 7) can never match by model parts. Only rows with a feature name
     * (ids 2, 4, 4, 8) can match in matchChipsetFromSet.
     */
    public static final ChipsetEntry[] CHIPSET_TABLE = {
            new ChipsetEntry(0, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stz"), false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zvz"), null),
            new ChipsetEntry(1, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~st{"), false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stt"), null),
            new ChipsetEntry(2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stu"), true, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stu"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~stu")),
            new ChipsetEntry(3, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sty"), false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sty"), null),
            new ChipsetEntry(4, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su|"), true, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su}")),
            new ChipsetEntry(4, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su|"), true, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su~")),
            new ChipsetEntry(5, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su\177"), false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su\177"), null),
            new ChipsetEntry(6, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sux"), false, null, null),
            new ChipsetEntry(7, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~suy"), false, null, null),
            new ChipsetEntry(8, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~suz"), false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~suz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su{"))};

    /**
     * -1 means not yet detected. getCachedChipsetId writes only values other than -1, so a failed
     * detection runs again on the next call.
     */
    public static volatile int cachedChipsetId = -1;

    /**
     * The five cached strings are set to one shared initial value in the static block. The getters
     * below replace a value with the matching Build field only while it is empty.
     */
    public static volatile String cachedBoard;

    public static volatile String cachedManufacturer;

    public static volatile String cachedBrand;

    public static volatile String cachedModel;

    public static volatile String cachedHardware;

    /**
     * Strips each non-null feature name with stripFeaturePrefix and drops names that have no known
     * prefix (null) or an empty remainder. It then matches the resulting set, so each distinct
     * remainder is tried once.
     */
    public static int detectChipsetFromFeatures(FeatureInfo[] featureInfos) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut");
        AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~suu"));
        Set<String> validFeatureNames = new HashSet<String>();
        // featureInfos must be non-null; null elements inside it are skipped.
        for (FeatureInfo featureInfo : featureInfos) {
            if (featureInfo != null) {
                String stripped = stripFeaturePrefix(featureInfo.name);
                if (!TextUtils.isEmpty(stripped)) {
                    validFeatureNames.add(stripped);
                }
            }
        }
        return matchChipsetFromSet(validFeatureNames);
    }

    /**
     * Returns the suffix result when it is neither -1 nor 0. Otherwise it returns the feature-name
     * result when that is not -1, else the model-part result when that is not -1, else the suffix
     * result. Example: suffix 0, names -1, model -1 gives 0, while suffix 0 and names 2 gives 2. A
     * null PackageManager gives -1 before any source is tried.
     */
    public static int detectChipsetId(Context context) {
        PackageManager pm = context.getPackageManager();

        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut");
        if (pm == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sz|"));
            return -1;
        }

        // One feature array feeds both feature-based passes, so the features are queried only
        // once.
        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        int suffixChipsetId = detectChipsetFromFeatureSuffix(features);

        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sz}") + suffixChipsetId);
        // A suffix result of 0 is not accepted here, which gives the other two sources a chance to
        // find a better id.
        if (suffixChipsetId != -1 && suffixChipsetId != 0) {
            return suffixChipsetId;
        }
        int chipsetId = detectChipsetFromFeatures(features);
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sz~") + chipsetId);
        if (chipsetId != -1) {
            return chipsetId;
        } else {
            chipsetId = detectChipsetFromSystemProperty();
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sz\177") + chipsetId);
            // Falls back to the suffix result, which may be 0
            return chipsetId != -1 ? chipsetId : suffixChipsetId;
        }
    }

    /**
     * Walks the features in array order and returns at the first feature whose name starts with
     * one of two fixed prefixes and whose remainder equals some row's suffix. The remainder starts
     * at fixed offset 29 for the first prefix and 30 for the second. Inside the table scan, a
     * multiMatch row lets the scan go on, so the last match up to the first non-multiMatch match
     * sets the id. Example: if both id-4 rows match, the id stays 4 unless a later row also
     * matches.
     */
    public static int detectChipsetFromFeatureSuffix(FeatureInfo[] featureInfos) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut");
        AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~szx"));
        boolean matched = false;
        int chipsetId = -1;
        for (FeatureInfo featureInfo : featureInfos) {
            if (featureInfo != null) {
                String featureName = featureInfo.name;
                if (!TextUtils.isEmpty(featureName)) {
                    String suffix;
                    if (featureName.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~szy"))) {
                        suffix = featureName.substring(29);
                    } else if (featureName.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~szz"))) {
                        suffix = featureName.substring(30);
                    } else {
                        // Features carrying neither prefix are ignored.
                        continue;
                    }
                    for (ChipsetEntry entry : CHIPSET_TABLE) {
                        if (suffix.equals(ChipsetEntry.getFeatureSuffix(entry))) {
                            matched = true;
                            chipsetId = ChipsetEntry.getChipsetId(entry);
                            if (!ChipsetEntry.isMultiMatch(entry)) {
                                break;
                            }
                        }
                    }
                    // matched becomes true only inside the table scan for the current feature and
                    // is returned on at once, so it never carries over from an earlier feature.
                    if (matched) {
                        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sz{") + featureInfo.name);
                        return chipsetId;
                    }
                }
            }
        }
        // Still -1 here when no feature matched.
        return chipsetId;
    }

    /**
     * Splits the model string into at most ten parts, with the last part keeping any remainder. It
     * returns the id of the matching row under the same multiMatch rule. It returns -1 when the
     * model is empty or no part equals any row's property value.
     */
    public static int detectChipsetFromSystemProperty() {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut");
        AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~szt"));
        String model = SystemProperties.getModel();
        if (TextUtils.isEmpty(model)) {
            return -1;
        }
        List<String> modelParts = Arrays.asList(model.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"), 10));
        AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~szu") + modelParts);
        boolean matched = false;
        int chipsetId = -1;
        for (ChipsetEntry entry : CHIPSET_TABLE) {
            // contains compares with equals, and split parts are non-null, so a row with a null
            // property value never matches.
            if (modelParts.contains(ChipsetEntry.getPropertyValue(entry))) {
                matched = true;
                chipsetId = ChipsetEntry.getChipsetId(entry);
                if (!ChipsetEntry.isMultiMatch(entry)) {
                    break;
                }
            }
        }
        if (!matched) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{|"));
        }
        return chipsetId;
    }

    /**
     * Synchronized so checking and filling cachedBrand happen as one step. It returns the cached
     * value while it is non-empty; otherwise it reads Build.BRAND, stores it and returns it.
     */
    public static synchronized String getBrand() {
        if (!TextUtils.isEmpty(cachedBrand)) {
            return cachedBrand;
        }
        cachedBrand = Build.BRAND;
        return cachedBrand;
    }

    /**
     * Returns the cached id when one is set. With a null context it returns the cached field
     * unchanged. Otherwise it runs detectChipsetId and returns that result, caching it only when
     * it is not -1.
     */
    public static int getCachedChipsetId(Context context) {
        int cached = cachedChipsetId;
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut");
        if (cached != -1) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{}") + cachedChipsetId);
            return cachedChipsetId;
        }
        if (context == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{~"));
            // Re-reads the shared field, so this is -1 unless another thread has stored an id
            // since the check above.
            return cachedChipsetId;
        }
        int chipsetId = detectChipsetId(context);

        if (chipsetId != -1) {
            cachedChipsetId = chipsetId;
        }
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{\177") + cachedChipsetId);
        return chipsetId;
    }

    /**
     * Same lazy fill as getBrand, using Build.MODEL.
     */
    public static synchronized String getModel() {
        if (!TextUtils.isEmpty(cachedModel)) {
            return cachedModel;
        }
        cachedModel = Build.MODEL;
        return cachedModel;
    }

    /**
     * Same lazy fill as getBrand, using Build.MANUFACTURER.
     */
    public static synchronized String getManufacturer() {
        if (!TextUtils.isEmpty(cachedManufacturer)) {
            return cachedManufacturer;
        }
        cachedManufacturer = Build.MANUFACTURER;
        return cachedManufacturer;
    }

    /**
     * Iterates the set in HashSet order, which is unspecified, and returns at the first name that
     * equals some row's feature name. When several names match, which id wins therefore depends on
     * that order. Within the table the same multiMatch rule applies, and an empty set or no match
     * gives -1.
     */
    public static int matchChipsetFromSet(Set<String> featureSet) {
        String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{x") + featureSet;
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut"), message);
        boolean matched = false;
        int chipsetId = -1;
        for (String featureName : featureSet) {
            for (ChipsetEntry entry : CHIPSET_TABLE) {
                if (featureName.equals(ChipsetEntry.getFeatureName(entry))) {
                    chipsetId = ChipsetEntry.getChipsetId(entry);
                    matched = true;
                    if (!ChipsetEntry.isMultiMatch(entry)) {
                        break;
                    }
                }
            }
            if (matched) {
                return chipsetId;
            }
        }
        return chipsetId;
    }

    /**
     * Short-circuits: SdkInfo.isSupportedDevice is consulted only when the chipset id is 2.
     */
    public static boolean isChipsetSupported() {
        return isSpecificChipset() && SdkInfo.isSupportedDevice();
    }

    /**
     * Uses the context from AppContext. If that is null, getCachedChipsetId returns the cached
     * field without detecting.
     */
    public static boolean isSpecificChipset() {
        return getCachedChipsetId(AppContext.get()) == 2;
    }

    /**
     * Removes the first prefix in FEATURE_PREFIXES that the name starts with. Example: with a
     * 5-character prefix, a 12-character name keeps its last 7 characters. It returns null for an
     * empty name or a name with none of the prefixes, and detectChipsetFromFeatures then skips it.
     */
    public static String stripFeaturePrefix(String featureName) {
        if (TextUtils.isEmpty(featureName)) {
            return null;
        }
        String stripped = null;
        for (String prefix : FEATURE_PREFIXES) {
            if (featureName.startsWith(prefix)) {
                stripped = featureName.substring(prefix.length());
                break;
            }
        }
        String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{y") + stripped;
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~sut"), message);
        return stripped;
    }

    static {
        // One decoded value serves as the starting value for all five cached strings.
        String initialValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        cachedBoard = initialValue;
        cachedManufacturer = initialValue;
        cachedBrand = initialValue;
        cachedModel = initialValue;
        cachedHardware = initialValue;
    }

    /**
     * Holder for one table row. The static accessors take the row as an argument and read its
     * field directly, so passing a null row would throw.
     */
    public static final class ChipsetEntry {
        public int chipsetId;
        public String featureSuffix;
        public boolean multiMatch;
        public String propertyValue;
        public String featureName;

        public ChipsetEntry(int chipsetId, String featureSuffix, boolean multiMatch, String propertyValue, String featureName) {
            this.chipsetId = chipsetId;
            this.featureSuffix = featureSuffix;
            this.multiMatch = multiMatch;
            this.propertyValue = propertyValue;
            this.featureName = featureName;
        }

        public static String getFeatureName(ChipsetEntry entry) {
            return entry.featureName;
        }

        public static int getChipsetId(ChipsetEntry entry) {
            return entry.chipsetId;
        }

        public static boolean isMultiMatch(ChipsetEntry entry) {
            return entry.multiMatch;
        }

        public static String getFeatureSuffix(ChipsetEntry entry) {
            return entry.featureSuffix;
        }

        public static String getPropertyValue(ChipsetEntry entry) {
            return entry.propertyValue;
        }
    }
}
