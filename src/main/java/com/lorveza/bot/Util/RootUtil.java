/*
 * Detects signs of a rooted device or an emulator through two public static entry points.
 * isDeviceRooted runs three independent probes (build tags, file existence and a spawned process)
 * and returns true on the first hit, skipping the rest. isEmulator compares Build fields with
 * fixed strings. Every literal compared or executed comes from
 * mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n, so the values only exist at run time. No
 * state is kept between calls.
 */
package com.lorveza.bot.Util;

import android.os.Build;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {

    private static boolean checkRootMethod1() {
        String tag = Build.TAGS;
        // Build.TAGS can be null, so the null check comes first, and a null tag counts as not
        // rooted.
        return tag != null && tag.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fw}"));
    }


    private static boolean checkRootMethod2() {
        try {
            // Any exception while building the list or checking the paths is swallowed, and the
            // probe falls through to false.
            String[] paths = {mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz~s"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz~r"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007f{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007fz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007fy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007fx"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007f\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007f~"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007f}"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007f|")};
            // Stops at the first path that exists, so the order of the list only affects how many
            // checks run.
            for (String path : paths) {
                if (new File(path).exists()) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            // The two-element array is run as a program plus one argument; if the program cannot
            // be started, exec throws and the catch returns false.
            process = Runtime.getRuntime().exec(new String[]{mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fz\u007fs"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fvu")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // A hit is any single line on standard output; its content is not examined and error
            // output is ignored.
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            // Runs on every path, including the early returns, so the spawned process is not left
            // running after the check.
            if (process != null) process.destroy();
        }

    }

    private static boolean checkEmulator() {

        // && binds tighter than ||, so the first test needs both BRAND and DEVICE to start with
        // the same string, while each later test matches on its own.
        if (android.os.Build.BRAND.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy")) && android.os.Build.DEVICE.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy")) ||
                (Build.FINGERPRINT.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uy"))) ||
                (Build.FINGERPRINT.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u{"))) ||
                (Build.HARDWARE.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uz"))) ||
                (Build.HARDWARE.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|u{")))||
                (Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|ut"))) ||
                (Build.MANUFACTURER.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z}"))) ||
                (Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|uu"))) ||
                (Build.MODEL.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z|"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z~"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|ut"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z\u007f"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zx"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zy"))) ||
                (Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|zz"))) ||
                ((Build.PRODUCT.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|z{")))))
            return true;
        else
            return false;
    }

    /**
     * Short-circuit order means the cheap tag check runs first and the process is spawned only
     * when both earlier probes fail.
     */
    public static boolean isDeviceRooted() {
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    public static boolean isEmulator() {
        return checkEmulator();
    }
}
