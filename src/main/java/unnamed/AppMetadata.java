package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the measurement engine is told about the app with each call: its ids, version, installer,
 * collection switches, consent and the events it may send.
 */
public final class AppMetadata implements Parcelable {
    public final String appId;
    public final String gmpAppId;
    public final String appVersion;
    public final long appVersionCode;
    public final String installer;
    public final long sdkVersion;
    public final long certificateHash;
    public final String origin;
    public final boolean measurementEnabled;
    public final boolean firstOpen;
    public final String adminAppId;
    public final long dynamiteVersion;
    public final long installTime;
    public final int sourceFlag;
    public final boolean adIdReportingEnabled;
    public final boolean backedUpRecently;
    public final String extraConfig;
    public final Boolean adPersonalizationAllowed;
    public final long minVersion;
    public final List safelistedEvents;
    public final String unusedId;
    public final String consentSettings;
    public final String tag;
    public final String randomId;

    public AppMetadata(String appId, String gmpAppId, String appVersion, long appVersionCode, String installer,
            long sdkVersion, long certificateHash, String origin, boolean measurementEnabled, boolean firstOpen,
            String adminAppId, long dynamiteVersion, long installTime, int sourceFlag, boolean adIdReportingEnabled,
            boolean backedUpRecently, String extraConfig, Boolean adPersonalizationAllowed, long minVersion,
            List safelistedEvents, String unusedId, String consentSettings, String tag, String randomId) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.installer = installer;
        this.sdkVersion = sdkVersion;
        this.certificateHash = certificateHash;
        this.origin = origin;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.adminAppId = adminAppId;
        this.dynamiteVersion = dynamiteVersion;
        this.installTime = installTime;
        this.sourceFlag = sourceFlag;
        this.adIdReportingEnabled = adIdReportingEnabled;
        this.backedUpRecently = backedUpRecently;
        this.extraConfig = extraConfig;
        this.adPersonalizationAllowed = adPersonalizationAllowed;
        this.minVersion = minVersion;
        this.safelistedEvents = safelistedEvents;
        this.unusedId = unusedId;
        this.consentSettings = consentSettings;
        this.tag = tag;
        this.randomId = randomId;
    }

    public static final Parcelable.Creator<AppMetadata> CREATOR = new Parcelable.Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel parcel) {
            String appId = parcel.readString();
            String gmpAppId = parcel.readString();
            String appVersion = parcel.readString();
            long appVersionCode = parcel.readLong();
            String installer = parcel.readString();
            long sdkVersion = parcel.readLong();
            long certificateHash = parcel.readLong();
            String origin = parcel.readString();
            boolean measurementEnabled = parcel.readInt() != 0;
            boolean firstOpen = parcel.readInt() != 0;
            String adminAppId = parcel.readString();
            long dynamiteVersion = parcel.readLong();
            long installTime = parcel.readLong();
            int sourceFlag = parcel.readInt();
            boolean adIdReportingEnabled = parcel.readInt() != 0;
            boolean backedUpRecently = parcel.readInt() != 0;
            String extraConfig = parcel.readString();
            int personalization = parcel.readInt();
            Boolean adPersonalizationAllowed = personalization < 0 ? null : Boolean.valueOf(personalization != 0);
            long minVersion = parcel.readLong();
            ArrayList<String> safelistedEvents = parcel.createStringArrayList();
            String unusedId = parcel.readString();
            String consentSettings = parcel.readString();
            String tag = parcel.readString();
            String randomId = parcel.readString();
            return new AppMetadata(appId, gmpAppId, appVersion, appVersionCode, installer, sdkVersion,
                    certificateHash, origin, measurementEnabled, firstOpen, adminAppId, dynamiteVersion, installTime,
                    sourceFlag, adIdReportingEnabled, backedUpRecently, extraConfig, adPersonalizationAllowed,
                    minVersion, safelistedEvents, unusedId, consentSettings, tag, randomId);
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appId);
        parcel.writeString(gmpAppId);
        parcel.writeString(appVersion);
        parcel.writeLong(appVersionCode);
        parcel.writeString(installer);
        parcel.writeLong(sdkVersion);
        parcel.writeLong(certificateHash);
        parcel.writeString(origin);
        parcel.writeInt(measurementEnabled ? 1 : 0);
        parcel.writeInt(firstOpen ? 1 : 0);
        parcel.writeString(adminAppId);
        parcel.writeLong(dynamiteVersion);
        parcel.writeLong(installTime);
        parcel.writeInt(sourceFlag);
        parcel.writeInt(adIdReportingEnabled ? 1 : 0);
        parcel.writeInt(backedUpRecently ? 1 : 0);
        parcel.writeString(extraConfig);
        parcel.writeInt(adPersonalizationAllowed == null ? -1 : adPersonalizationAllowed ? 1 : 0);
        parcel.writeLong(minVersion);
        parcel.writeStringList(safelistedEvents);
        parcel.writeString(unusedId);
        parcel.writeString(consentSettings);
        parcel.writeString(tag);
        parcel.writeString(randomId);
    }
}
