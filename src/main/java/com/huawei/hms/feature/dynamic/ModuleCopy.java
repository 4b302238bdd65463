package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.common.util.Logger;
import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the module file the provider named into the app's files and points the bundle at the
 * copy. When the copy fails the bundle keeps the provider's path.
 */
public final class ModuleCopy {
    private static final String TAG = "ModuleCopy";

    private ModuleCopy() {}

    public static void copyModule(Context context, Bundle moduleInfo) {
        String pathKey = StringDecrypter.decrypt("trpx");
        String source = moduleInfo.getString(pathKey);
        if (TextUtils.isEmpty(source) || !new File(source).isFile()) {
            return;
        }
        File target = new File(new File(context.getFilesDir(), "dynamic_modules/copied"), new File(source).getName());
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            Logger.w(TAG, "cannot create " + parent);
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            moduleInfo.putString(pathKey, target.getAbsolutePath());
        } catch (IOException e) {
            Logger.w(TAG, "copy of " + source + " failed", e);
        }
    }
}
