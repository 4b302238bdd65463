/*
 * Runs periodic Wi-Fi and cell scans on a dedicated HandlerThread, using Handler message codes as
 * timers. onStart clears pending messages and queues an immediate Wi-Fi scan, an immediate cell
 * scan and a 3-second readiness timeout. Each tick re-queues itself only while isScanAllowed
 * holds: every 30 s for Wi-Fi and every interval ms for cell. Results arrive through wifiCallback
 * and cellCallback and are stored in the ScanState singleton; new Wi-Fi results or the timeout may
 * call serviceContext.onScanReady. onFinish clears every message, cancels the Wi-Fi scan and
 * resets the first-scan flags for the next start.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.CellInfo;
import android.util.Pair;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class ScanScheduler extends CellWifiScanner implements ProgressCallback {

    // Message codes: -1 = scan timeout, 0 = wifi scan, 1 = cell scan
    public Handler handler;

    /**
     * Set by onStart and cleared by onFinish; isScanAllowed returns it only after the network and
     * secure-setting checks pass.
     */
    public boolean wifiScanAllowed = true;

    /**
     * While true and ScanState already holds Wi-Fi data, the next Wi-Fi tick skips its scan once
     * and clears this flag.
     */
    public boolean firstWifiScan = true;

    /**
     * Cleared after the cell tick skips its first scan, or after cell results are stored, so later
     * ticks always request fresh cell info.
     */
    public boolean firstCellScan = true;

    public WifiScanner.WifiScanCallback wifiCallback = new WifiScanner.WifiScanCallback() {
        @Override
        public void onResults(List<ScanResult> results) {
            // An empty list is logged and dropped, so ScanState keeps its earlier Wi-Fi results.
            if (results.isEmpty()) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~w~~"));
                return;
            }
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~w~}") + results.size());

            ScanScheduler.processWifiResults(ScanScheduler.this, results);
        }

        @Override
        public void onError(int code, String details) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxw") + code);
            // If the readiness timeout is still pending, it is replaced by an immediate one, so a
            // failed scan does not delay checkIdleState.
            if (ScanScheduler.getHandler(ScanScheduler.this).hasMessages(-1)) {
                ScanScheduler.getHandler(ScanScheduler.this).removeMessages(-1);
                ScanScheduler.getHandler(ScanScheduler.this).sendEmptyMessage(-1);
            }
        }
    };

    public CellInfoProvider.CellInfoListener cellCallback = new CellInfoProvider.CellInfoListener() {
        @Override
        public void onCellInfo(List<CellInfo> cellInfoList) {
            // A null or empty list is logged and ignored, and firstCellScan stays as it was.
            if (cellInfoList == null || cellInfoList.isEmpty()) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~v}"));
                return;
            }
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{ty") + cellInfoList.size());
            // Results are stored before the flag is cleared, so the next cell tick requests new
            // data rather than skipping.
            ScanState.getInstance().setCellResults(ScanScheduler.this.parseCellInfos(cellInfoList));
            ScanScheduler.setCellScanFlag(ScanScheduler.this, false);
        }
    };

    public WifiScanner wifiScanner;

    public CellInfoProvider cellScanner;

    public ScanScheduler(ServiceContext context) {
        super(context);

        this.wifiScanner = new WifiScanner();
        this.cellScanner = new CellInfoProvider();

        initHandler();
    }

    public static void performWifiScan(ScanScheduler controller) {
        // Removes any queued code-0 message first so that only one Wi-Fi timer is ever pending,
        // then schedules the next tick 30 s out.
        controller.handler.removeMessages(0);
        controller.handler.sendEmptyMessageDelayed(0, 30000L);

        boolean hasWifi = ScanState.getInstance().hasWifiData();

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz")  +
                controller.firstWifiScan + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{") + hasWifi);

        // On the first tick after start, existing Wi-Fi data lets this scan be skipped once; the
        // cleared flag makes every later tick request a scan.
        if (controller.firstWifiScan && hasWifi) {
            controller.firstWifiScan = false;
        } else {
            controller.wifiScanner.requestScan(controller.wifiCallback);
        }
    }

    public static void performCellScan(ScanScheduler controller) {
        controller.handler.removeMessages(1);
        // interval is the value last passed to onProgress, used as a delay in milliseconds.
        controller.handler.sendEmptyMessageDelayed(1, controller.interval);

        boolean hasCellData = ScanState.getInstance().hasCellData();

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpu") +
                controller.firstCellScan + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq|") + hasCellData);

        if (controller.firstCellScan && hasCellData) {
            controller.firstCellScan = false;
        } else {
            controller.cellScanner.requestCellInfo(controller.cellCallback);
        }
    }

    public static boolean isScanAllowed(ScanScheduler controller) {
        boolean allow = false;

        // Scanning needs both a connected network and a passing secure-setting check; otherwise
        // this returns false and the caller's timer chain ends.
        if (NetworkUtils.isNetworkConnected(AppContext.getContext()) &&
                SystemSettingsChecker.checkSecureSetting(AppContext.getContext())) {

            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq}") +
                    controller.wifiScanAllowed);

            allow = controller.wifiScanAllowed;
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq~"));
        }

        return allow;
    }

    public static void checkIdleState(ScanScheduler controller) {
        // The timeout has fired, so the first Wi-Fi scan is treated as done; readiness is reported
        // only if some cell or Wi-Fi data exists.
        controller.firstWifiScan = false;

        if (ScanState.getInstance().hasCellData() || ScanState.getInstance().hasWifiData()) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007f"));
            controller.serviceContext.onScanReady();
        }
    }

    public static Handler getHandler(ScanScheduler controller) {
        return controller.handler;
    }

    public static void processWifiResults(ScanScheduler controller, List wifiResults) {
        Pair collectedResults = controller.parseWifiScanResults(wifiResults);
        // The second element of the parsed Pair is the list compared with the last stored Wi-Fi
        // results.
        List currentMacs = (List) collectedResults.second;

        if (currentMacs.size() < 1) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx"));
            return;
        }

        // Unchanged lists are not stored again. For new results, a still-pending timeout is
        // removed and readiness is reported at once, so onScanReady fires at most once per start
        // between this path and checkIdleState.
        if (!isSameWifiList(currentMacs, ScanState.getInstance().getLastWifiResults())) {
            ScanState.getInstance().setWifiResults(collectedResults);

            if (controller.handler.hasMessages(-1)) {
                controller.handler.removeMessages(-1);
                controller.firstWifiScan = false;
                controller.serviceContext.onScanReady();
            }
        } else {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqy"));
        }
    }

    public static boolean setCellScanFlag(ScanScheduler controller, boolean value) {
        // Returns the value it set, so the call can be used as an expression.
        controller.firstCellScan = value;
        return value;
    }

    @Override
    public void onStart() {
        // Scanning is re-enabled before the ticks are queued, so the first isScanAllowed check can
        // pass.
        wifiScanAllowed = true;

        // Clearing every code first keeps a repeated onStart from running two timer chains at
        // once.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(-1)) {
            handler.removeMessages(-1);
        }

        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        // If no new Wi-Fi list arrives within 3 s, checkIdleState decides on readiness with
        // whatever data exists.
        handler.sendEmptyMessageDelayed(-1, 3000L);
    }

    @Override
    public void onProgress(long reportedId) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqz") + reportedId);

        // The reported value becomes the delay, in milliseconds, that performCellScan uses for its
        // next cell tick.
        interval = reportedId;
    }

    @Override
    public void onFinish() {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq{"));

        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(-1)) {
            handler.removeMessages(-1);
        }

        wifiScanner.cancelScan();

        // Clearing wifiScanAllowed makes any tick still being handled stop rescheduling.
        wifiScanAllowed = false;
        // Both flags are reset so that the next start may again skip scans when data is already
        // present.
        firstWifiScan = true;
        firstCellScan = true;
    }

    public final void initHandler() {
        HandlerThread baseHandler = new HandlerThread(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqt"));
        // The thread must be started before getLooper is called; getLooper waits until the looper
        // exists.
        baseHandler.start();
        this.handler = new Handler(baseHandler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpt"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z{") + msg.what);

                // Unknown codes are ignored; a scan tick that finds scanning disallowed does not
                // reschedule, which ends that timer chain until onStart.
                switch (msg.what) {
                    case -1:
                        ScanScheduler.checkIdleState(ScanScheduler.this);
                        break;
                    case 0:
                        if (ScanScheduler.isScanAllowed(ScanScheduler.this)) {
                            ScanScheduler.performWifiScan(ScanScheduler.this);
                        }
                        break;
                    case 1:
                        if (ScanScheduler.isScanAllowed(ScanScheduler.this)) {
                            ScanScheduler.performCellScan(ScanScheduler.this);
                        }
                        break;
                }
            }
        };
    }

}
