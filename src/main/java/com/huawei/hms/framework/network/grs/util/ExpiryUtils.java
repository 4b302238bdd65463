/*
 * Decides whether an absolute millisecond timestamp has passed by comparing it with
 * System.currentTimeMillis. Both methods treat a null timestamp as expired. isExpiredWithOffset
 * first moves the current time forward by offsetTime, so a positive offset reports expiry that
 * much earlier.
 */
package com.huawei.hms.framework.network.grs.util;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecrypter;

public class ExpiryUtils {
    private static final String logTag = "e";

    public static boolean isExpired(Long expire) {
        if (expire == null) {
            Logger.v(logTag, StringDecrypter.decrypt("}yzt}"));
            return true;
        }
        try {
            long currentTime = System.currentTimeMillis();
            // A timestamp equal to the current time is still treated as not expired.
            if ((expire - currentTime) >= 0) {
                Logger.i(logTag, StringDecrypter.decrypt("}yzt|"));
                return false;
            }
            Logger.i(logTag, StringDecrypter.decrypt("}yzts"));
            return true;
        } catch (NumberFormatException e) {
            Logger.v(logTag, StringDecrypter.decrypt("}yztr"));
            return true;
        }
    }

    public static boolean isExpiredWithOffset(Long expire, long offsetTime) {
        if (expire == null) {
            Logger.v(logTag, StringDecrypter.decrypt("}yzu{"));
            return true;
        }
        try {
            long currentTime = System.currentTimeMillis();
            // With expire = now + 5000, an offset of 10000 gives -5000 and returns true, while an
            // offset of 3000 gives 2000 and returns false.
            if ((expire - (currentTime + offsetTime)) >= 0) {
                Logger.v(logTag, StringDecrypter.decrypt("}yzt|"));
                return false;
            }
        } catch (NumberFormatException e) {
            Logger.v(logTag, StringDecrypter.decrypt("}yztr"));
            return true;
        }
        return true;
    }
}
