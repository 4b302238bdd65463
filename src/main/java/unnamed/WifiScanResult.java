/*
 * Copies one Android ScanResult into a record Gson serializes under the annotated names. It also
 * marks whether this entry is the network given by saveCurBssid. fillFrom must run before
 * getScanTime or toString show anything but defaults.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class WifiScanResult {
    @SerializedName("BSSID")
    private String bssid;
    @SerializedName("SSID")
    private String ssid;
    @SerializedName("RSSI")
    private int rssi;
    @SerializedName("IsConnect")
    private int isConnected;
    @SerializedName("SCANTIME")
    private long scanTime;
    @SerializedName("Frequency")
    private int frequency;
    public int securityType;

    public void fillFrom(ScanResult sr, String saveCurBssid) {
        bssid = sr.BSSID;
        ssid = sr.SSID;
        rssi = sr.level;
        frequency = sr.frequency;

        // A null or empty saveCurBssid means nothing counts as connected; otherwise only an exact
        // BSSID match gives 1.
        if (TextUtils.isEmpty(saveCurBssid)) {
            isConnected = 0;
        } else {
            isConnected = saveCurBssid.equals(bssid) ? 1 : 0;
        }

        // 802.11mc responders get 2 without checking capabilities; other results get 0 if
        // capabilities contains either looked-up string, else 1.
        if (sr.is80211mcResponder()) {
            securityType = 2;
        } else {
            if (sr.capabilities.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frq}")) || sr.capabilities.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frq~"))) {
                securityType = 0;
            } else {
                securityType = 1;
            }
        }

        // ScanResult.timestamp is in microseconds since boot, so dividing by 1000 gives
        // milliseconds: 5,000,000 becomes 5000.
        scanTime = sr.timestamp / 1000;
    }

    public long getScanTime() {
        return scanTime;
    }

    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frq\u007f") + ssid + '\'' +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frqx") + rssi +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frqy") + frequency +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frqz") + isConnected +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}pt") + securityType +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frq{") + scanTime +
                '}';
    }
}
