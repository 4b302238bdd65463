/*
 * Embeds a scanner in Flutter as a platform view. A container stacks the scanner view under an
 * overlay view, and a MethodChannel for this view carries commands in and scan results out.
 * Channel calls pause, resume or toggle the torch. Each captured value is sent back over the
 * channel, and scanning resumes straight away. Flutter view attach and detach callbacks, and input
 * connection lock and unlock callbacks, are all passed on to PlatformViewHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telnenor.security.StringDecrypter;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class ScannerPlatformView implements PlatformView, MethodChannel.MethodCallHandler, ScannerView.CaptureListener {
    public ScannerView scannerView;
    public OverlayView overlayView;

    public Context context;
    public Activity activity;
    public ActivityPluginBinding binding;
  
    public MethodChannel channel;
    public ScannerViewContainer container;

    public boolean torchOn;
    
    public ScannerPlatformView(BinaryMessenger messenger, Context context, Activity activity, ActivityPluginBinding binding, int viewId, Map<String, Object> params) {
        // Appending viewId gives each platform view its own channel name, so several scanners do
        // not receive each other's calls.
        channel = new MethodChannel(messenger, StringDecrypter.decrypt("~yux{") + viewId);
        channel.setMethodCallHandler(this);

        this.context = context;
        this.activity = activity;
        this.binding = binding;

        setupViews(params);
    }

    @Override
    public void notifyScanResult(String value) {
        channel.invokeMethod(StringDecrypter.decrypt("~yuxz"), value);

        // Scanning restarts right after each result is sent, so one view can report many results
        // in a row.
        resume();
    }

    public final void setupViews(Map<String, Object> params) {
        scannerView = new ScannerView(context, activity, binding, params);
        scannerView.setCaptureListener(this);

        overlayView = new OverlayView(context, activity, params);

        container = new ScannerViewContainer(context);
        container.addView(scannerView);
        // Added second, the overlay is drawn above the scanner view.
        container.addView(overlayView);
    }
    
    public final void resume() {
        scannerView.resume();
        overlayView.resume();
    }

    public final void pause() {
        scannerView.pause();
        overlayView.pause();
    }
   
    public final void toggleTorch() {
        // torchOn starts false, so the first toggle asks for the torch to be on; the flag flips
        // only after setTorch returns.
        scannerView.setTorch(!torchOn);

        torchOn = !torchOn;
    }
    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        // Method names that match none of these are answered as not implemented.
        if (call.method.equals(StringDecrypter.decrypt("~yuxy"))) {
            pause();
        } else if (call.method.equals(StringDecrypter.decrypt("}}ty"))) {
            resume();
        } else if (call.method.equals(StringDecrypter.decrypt("~yuxx"))) {
            toggleTorch();
        } else {
            result.notImplemented();
            return;
        }
        // Each recognised command is answered with success and no value, once its action has run.
        result.success(null);
    }

    @Override
    public void dispose() {
        scannerView.release();
    }
  
    @Override
    public View getView() {
        return container;
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        PlatformViewHelper.bindView(this, flutterView);
    }

    @Override
    public void onFlutterViewDetached() {
        PlatformViewHelper.startView(this);
    }

    @Override
    public void onInputConnectionLocked() {
        PlatformViewHelper.stopView(this);
    }

    @Override
    public void onInputConnectionUnlocked() {
        PlatformViewHelper.disposeView(this);
    }
}
