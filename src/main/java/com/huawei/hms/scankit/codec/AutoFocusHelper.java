/*
 * Implements the Camera auto-focus callback with an empty handler, and holds a static set filled
 * once at class load with two values from StringDecrypter.
 */
package com.huawei.hms.scankit.codec;

import android.hardware.Camera;

import com.telnenor.security.StringDecrypter;

import java.util.HashSet;
import java.util.Set;

public final class AutoFocusHelper implements Camera.AutoFocusCallback {
    private static final Set<String> entries;

    static {
        entries = new HashSet<>();
        entries.add(StringDecrypter.decrypt("}\u007f{t"));
        entries.add(StringDecrypter.decrypt("}\u007f{{"));
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    public final synchronized void release() {
        throw null;
    }
}
