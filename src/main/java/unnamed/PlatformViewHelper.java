/*
 * Groups static lifecycle calls for a Flutter PlatformView: binding it to an Android View,
 * starting, stopping and disposing it. As written, each method returns immediately without
 * touching its arguments.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import io.flutter.plugin.platform.PlatformView;

public final class PlatformViewHelper {

    @SuppressLint("NewApi")
    public static void bindView(PlatformView view, View view2) {
    }

    @SuppressLint("NewApi")
    public static void startView(PlatformView view) {
    }

    @SuppressLint("NewApi")
    public static void stopView(PlatformView view) {
    }

    @SuppressLint("NewApi")
    public static void disposeView(PlatformView view) {
    }
}
