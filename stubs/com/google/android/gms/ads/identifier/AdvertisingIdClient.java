// Stand-in for AdvertisingIdClient of play-services-ads-identifier, which the registry does not
// serve. The advertising id lives in the Play services app; this stand-in has no such app to ask,
// so it answers as the real client does when Play services is missing: getAdvertisingIdInfo
// throws. Only the members the measurement engine calls are here.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private static volatile boolean skipVersionCheck;

    private AdvertisingIdClient() {
    }

    /** Whether the Play services version check is skipped; kept for the next request. */
    public static void setShouldSkipGmsCoreVersionCheck(boolean skip) {
        skipVersionCheck = skip;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        throw new IOException("Google Play services is not available");
    }

    /** An advertising id with its limit-ad-tracking switch. */
    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
