package unnamed;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the Dart side's look-ups: the MIME type of a content URI ("getType", argument "uri")
 * and the label of an installed app ("getApplicationLabel", argument "packageName", null when
 * the app is not installed).
 */
public class ContentMethodCallHandler implements MethodChannel.MethodCallHandler {
    public final ContentResolver contentResolver;
    public final PackageManager packageManager;

    public ContentMethodCallHandler(ContentResolver contentResolver, PackageManager packageManager) {
        this.contentResolver = contentResolver;
        this.packageManager = packageManager;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("getType".equals(call.method)) {
            String uri = call.argument("uri");
            result.success(contentResolver.getType(Uri.parse(uri)));
        } else if ("getApplicationLabel".equals(call.method)) {
            String packageName = call.argument("packageName");
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                result.success(String.valueOf(packageManager.getApplicationLabel(info)));
            } catch (PackageManager.NameNotFoundException e) {
                result.success(null);
            }
        } else {
            result.notImplemented();
        }
    }
}
