package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Asks the Wi-Fi service for a scan and hands the results of the next scan-results broadcast to
 * the callback; cancelScan stops waiting for them.
 */
public class WifiScanner {
    public static final int ERROR_NO_WIFI = 1;
    public static final int ERROR_SCAN_REFUSED = 2;
    public static final int ERROR_NO_PERMISSION = 3;

    public interface WifiScanCallback {
        void onResults(List<ScanResult> results);

        void onError(int code, String details);
    }

    private BroadcastReceiver receiver;

    public synchronized void requestScan(final WifiScanCallback callback) {
        Context context = AppContext.getContext();
        Object service = context == null ? null : context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!(service instanceof WifiManager)) {
            callback.onError(ERROR_NO_WIFI, "no wifi service");
            return;
        }
        final WifiManager wifiManager = (WifiManager) service;
        cancelScan();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                cancelScan();
                try {
                    callback.onResults(wifiManager.getScanResults());
                } catch (SecurityException e) {
                    callback.onError(ERROR_NO_PERMISSION, e.getMessage());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            cancelScan();
            callback.onError(ERROR_SCAN_REFUSED, "scan refused");
        }
    }

    public synchronized void cancelScan() {
        if (receiver != null) {
            try {
                AppContext.getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                AppLog.error("WifiScanner2", "receiver not registered");
            }
            receiver = null;
        }
    }
}
