/*
 * Reads a whole asset through the app's AssetManager into a string, decoding it with a fixed
 * charset name. The stream is copied in 8192-byte chunks into memory, and an empty path, a path
 * naming a directory, or an IOException gives a fixed fallback string instead of an exception. The
 * finally block passes both streams to IoUtils.closeSecure on every exit, including when is is
 * still null.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    private static final String logTag = "c";

    public static String readAssetText(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            return StringDecrypter.decrypt("}x");
        }
        InputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // java.io.File checks the device file system, not the contents of the asset archive.
            if (new File(path).isDirectory()) {
                return StringDecrypter.decrypt("}x");
            }
            is = context.getAssets().open(path);
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            return new String(baos.toByteArray(), StringDecrypter.decrypt("{\u007fr"));
        } catch (IOException ex) {
            Logger.w(logTag, StringDecrypter.decrypt("}yz{r"), path);
            return StringDecrypter.decrypt("}x");
        } finally {
            IoUtils.closeSecure(baos);
            IoUtils.closeSecure(is);
        }
    }
}
