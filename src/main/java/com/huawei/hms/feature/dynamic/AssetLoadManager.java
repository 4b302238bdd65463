package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Finds the copy of a module shipped in the app's assets, dynamic_modules/(module)/(version).apk,
 * takes the highest version, copies it to the app's files and tells its version and path, under
 * the keys DynamicModule reads. A module without an asset copy gives an empty bundle (version 0).
 */
public final class AssetLoadManager {
    private static final String TAG = "AssetLoadManager";
    private static final String ASSET_DIR = "dynamic_modules";
    private static final String SUFFIX = ".apk";

    private AssetLoadManager() {}

    public static Bundle getAssetModuleInfo(Context context, String moduleName) {
        Bundle info = new Bundle();
        String dir = ASSET_DIR + "/" + moduleName;
        int best = 0;
        try {
            String[] names = context.getAssets().list(dir);
            for (String name : names == null ? new String[0] : names) {
                if (!name.endsWith(SUFFIX)) {
                    continue;
                }
                try {
                    best = Math.max(best, Integer.parseInt(name.substring(0, name.length() - SUFFIX.length())));
                } catch (NumberFormatException e) {
                    Logger.w(TAG, "not a module version: " + name);
                }
            }
            if (best <= 0) {
                return info;
            }
            File target = new File(context.getFilesDir(), dir + "/" + best + SUFFIX);
            if (!target.exists()) {
                copy(context, dir + "/" + best + SUFFIX, target);
            }
            info.putInt(StringDecrypter.decrypt("trqz"), best);
            info.putString(StringDecrypter.decrypt("trpx"), target.getAbsolutePath());
        } catch (IOException e) {
            Logger.w(TAG, "asset module " + moduleName + " unreadable", e);
            return new Bundle();
        }
        return info;
    }

    private static void copy(Context context, String asset, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot move to " + target);
        }
    }
}
