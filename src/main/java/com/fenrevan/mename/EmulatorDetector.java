package com.fenrevan.mename;

import android.content.Context;

/**
 * Tells whether the app runs on an emulator, by the same build-field checks as MainActivity.
 */
public class EmulatorDetector {

	public EmulatorDetector(Context context) {
	}

	public boolean detect() {
		return MainActivity.isEmulator();
	}
}
