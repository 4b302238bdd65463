package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.telnenor.security.StringDecrypter;

import java.util.List;

/**
 * Hands the device's cell info list to a listener, using the platform API level to choose between
 * the older and newer call.
 */
public class CellInfoProvider {

    public Context context;
    public TelephonyManager telephonyManager;

    public interface CellInfoListener {
        void onCellInfo(List<CellInfo> cellInfo);
    }

    public CellInfoProvider() {
        context = AppContext.getContext();
        // telephonyManager stays null if the service is not a TelephonyManager; requestCellInfo
        // retries the lookup.
        Object service = context.getSystemService(StringDecrypter.decrypt("~zr"));
        if (service instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager) service;
        }
    }

    public void requestCellInfo(CellInfoListener listener) {
        String TAG = StringDecrypter.decrypt("~zs");
        // If the retried lookup also fails, the failure is logged and the listener is never
        // called.
        if (telephonyManager == null) {
            Object service = context.getSystemService(StringDecrypter.decrypt("~zr"));
            if (service instanceof TelephonyManager) {
                telephonyManager = (TelephonyManager) service;
            } else {
                AppLog.error(TAG, StringDecrypter.decrypt("~zp"));
                return;
            }
        }
        // Below Q the list is delivered synchronously on the caller's thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // シンプルな方法（旧API）
            List<CellInfo> cellInfo = telephonyManager.getAllCellInfo();
            listener.onCellInfo(cellInfo);
        } else {
            // Without this permission nothing is delivered; the listener is not called.
            if (PermissionChecker.hasPermission(context, StringDecrypter.decrypt("}sp"))) {
                try {
                    // The result arrives on the background executor, not on the caller's thread.
                    telephonyManager.requestCellInfoUpdate(BackgroundExecutor.getInstance().getExecutor(), new TelephonyManager.CellInfoCallback() {
                        @Override
                        public void onCellInfo(List<CellInfo> list) {
                            listener.onCellInfo(list);
                        }
                    });
                } catch (Exception error) {
                    // If the update request throws, the last known cells are delivered
                    // synchronously instead.
                    AppLog.error(TAG, StringDecrypter.decrypt("~zv"));
                    // フォールバック：最後に確認されたセル情報を取得
                    List<CellInfo> cellInfo = telephonyManager.getAllCellInfo();
                    listener.onCellInfo(cellInfo);
                }
            } else {
                AppLog.error(TAG, StringDecrypter.decrypt("~zq"));
            }
        }
    }

}
