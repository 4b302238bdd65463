/*
 * Asks TelephonyManager for a fresh cell-info update and blocks the caller until the callback
 * fires or the timeout passes, with the shared lock array as the monitor both sides synchronize
 * on. The reported cells are ignored; the method only waits.
 */
package unnamed;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.telnenor.security.StringDecrypter;

import java.util.List;
import java.util.concurrent.Executor;

public class CellInfoRequester {
    /**
     * Zero-length array used only as a monitor; getLock hands the same object to the callback.
     */
    public static final byte[] lock = new byte[0];

    public static void requestCellInfo(TelephonyManager telephonyManager) {
        TelephonyManager.CellInfoCallback cellInfoCallback = new TelephonyManager.CellInfoCallback() {
            @Override
            public void onCellInfo(List<CellInfo> cellInfo) {
                synchronized (CellInfoRequester.getLock()) {
                    CellInfoRequester.getLock().notifyAll();
                }
            }
        };
        // The monitor is held from the request until wait releases it, so a callback on another
        // thread cannot notify before the wait begins.
        synchronized (lock) {
            try {
                Executor executor = Runnable::run;
                telephonyManager.requestCellInfoUpdate(executor, cellInfoCallback);
                // Waits at most one second for the callback to report the update.
                lock.wait(1000L);
            } catch (InterruptedException interruptedException) {
                AppLog.error(StringDecrypter.decrypt("\u007fss{"), StringDecrypter.decrypt("\u007fssu"));
            } catch (Exception exception) {
                AppLog.error(StringDecrypter.decrypt("\u007fss{"), StringDecrypter.decrypt("\u007fsst"));
            }
        }
    }

    public static byte[] getLock() {
        return lock;
    }
}
