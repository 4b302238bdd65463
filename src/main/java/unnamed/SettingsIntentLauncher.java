/*
 * Opens a system settings screen for the calling app's own package and reports the outcome through
 * callbacks: errCb for a null context, and cb with true or false otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrevan.mename.LogHelper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class SettingsIntentLauncher {
    @FunctionalInterface
    public interface ResultCallback { void onResult(boolean success); }

    public void openAppSettings(Context ctx, ResultCallback cb, ErrorCallback errCb) {
        if (ctx == null) {
            LogHelper.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rr\u007f\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y{xs"));
            errCb.onError(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~u}|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y{y{"));
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{y"));
            intent.addCategory(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ywz}"));
            // The URI is a fixed prefix followed by this app's package name.
            intent.setData(Uri.parse(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z}vu") + ctx.getPackageName()));
            // NEW_TASK lets a non-activity context start the screen, and NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep it off the back stack and out of recents.
            intent.addFlags(0x10000000);
            intent.addFlags(0x40000000);
            intent.addFlags(0x00800000);
            ctx.startActivity(intent);
            // True only means startActivity returned without throwing; any exception, such as a
            // missing matching activity, reports false instead.
            cb.onResult(true);
        } catch (Exception e) {
            cb.onResult(false);
        }
    }
}
