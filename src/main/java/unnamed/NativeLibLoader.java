/*
 * Loads native libraries with System.load from absolute file paths. loadNativeLibrary works only
 * once the static loaded flag is true. It builds a path under the app's files directory from the
 * package name, version code and an ABI folder chosen by process bitness. loadLibraryFromDir loads
 * from a directory the caller passes in. A failed check returns false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.io.IOException;

public class NativeLibLoader {
    /**
     * loadNativeLibrary refuses to load while this is false. Nothing in this class sets it.
     */
    public static boolean loaded = false;
    
    public static String getAbiFolder(Context context) {
        // Uses the bitness of the running process, not the device, so a 32-bit process on a 64-bit
        // device gets the 32-bit folder.
        if (android.os.Process.is64Bit()) {
            return StringDecrypter.decrypt("\u007fzt");
        }
        return StringDecrypter.decrypt("\u007fzu");
    }
    
    public static String getFilesDirPath(Context context) {
        // From API 24 the device-protected storage directory is used; it can be read before the
        // user unlocks the device.
        if (Build.VERSION.SDK_INT >= 24) {
            context = context.createDeviceProtectedStorageContext();
        }
        return context.getFilesDir().getPath();
    }

    /**
     * Synchronized, so concurrent callers check the flag and load one at a time.
     */
    public static synchronized boolean loadNativeLibrary(String libName) {
        String separator;
        String absolutePath;
        File file;
        StringBuilder sb;
        if (!loaded) {
            AppLog.warn(StringDecrypter.decrypt("\u007fzz"), StringDecrypter.decrypt("\u007fz{"));
            return false;
        }
        // libName must contain a fixed encrypted substring; otherwise nothing is loaded.
        if (TextUtils.isEmpty(libName) || !libName.contains(StringDecrypter.decrypt("\u007fyr"))) {
            AppLog.warn(StringDecrypter.decrypt("\u007fzz"), StringDecrypter.decrypt("\u007fyv"));
            return false;
        }
        String abiFolder = getAbiFolder(AppContext.getContext());
        
        // Mode 1 takes the files directory from the secondary context. The package name and
        // version code below still come from the primary context.
        String path = getFilesDirPath(LoggingSwitch.getMode() == 1 ? AppContext.getSecondaryContext() : AppContext.getContext());

        // The library lives below the files directory, per package, version and ABI
        separator = File.separator;
        path += separator;
        sb = new StringBuilder();
        sb.append(path);
        sb.append(StringDecrypter.decrypt("\u007fys"));
        sb.append(separator);
        sb.append(AppContext.getContext().getPackageName());
        sb.append(separator);
        sb.append(PackageInfoCache.getVersionCode(AppContext.getContext()));
        sb.append(separator);
        sb.append(StringDecrypter.decrypt("\u007fyp"));
        sb.append(separator);
        sb.append(abiFolder);
        sb.append(separator);
        sb.append(libName);
        absolutePath = sb.toString();
        file = new File(absolutePath);
        // A missing file is logged and reported as false before System.load could throw.
        if (!file.exists()) {
            AppLog.warn(StringDecrypter.decrypt("\u007fzz"), StringDecrypter.decrypt("\u007fyq"));
            return false;
        }
        System.load(absolutePath);
        return true;
    }

    /**
     * Skips zero-length files. getCanonicalPath resolves the path and can throw IOException, which
     * is logged and reported as false.
     */
    public static boolean loadLibraryFromDir(String libName, String dir) {
        if (TextUtils.isEmpty(libName)) {
            return false;
        }
        try {
            File file = new File(dir + File.separator + libName);
            if (file.exists() && file.length() > 0) {
                System.load(file.getCanonicalPath());
                return true;
            }
        } catch (IOException ex) {
            AppLog.error(StringDecrypter.decrypt("\u007fzz"), StringDecrypter.decrypt("\u007fyw"));
        }
        return false;
    }
}
