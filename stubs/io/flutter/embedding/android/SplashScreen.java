// Stand-in for the Flutter host (io.flutter, not served): the splash shown while Dart starts.
package io.flutter.embedding.android;

public interface SplashScreen {
}
