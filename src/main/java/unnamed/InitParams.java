package unnamed;

import android.os.Bundle;

/**
 * Start parameters handed to the measurement engine: an id, the start time, whether collection is
 * on, the app's ids and version, and extra settings.
 */
public final class InitParams {
    public final long id;
    public final long startTime;
    public final boolean enabled;
    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
    public final Bundle extras;
    public final String appVersion;

    public InitParams(long id, long startTime, boolean enabled, String appId, String gmpAppId,
            String appInstanceId, Bundle extras, String appVersion) {
        this.id = id;
        this.startTime = startTime;
        this.enabled = enabled;
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.extras = extras;
        this.appVersion = appVersion;
    }
}
