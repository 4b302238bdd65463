/*
 * Both methods ignore their argument and return constants: false for isSplashEnabled and null for
 * getSplashExtras.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.flutter.embedding.android.SplashScreen;

public final class SplashScreenCompat {
	@SuppressLint("NewApi")
	public static boolean isSplashEnabled(SplashScreen splashScreen) {
		return false;
	}

	@SuppressLint("NewApi")
	public static Bundle getSplashExtras(SplashScreen splashScreen) {
		return null;
	}
}
