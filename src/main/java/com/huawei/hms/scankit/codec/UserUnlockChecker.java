/*
 * Reports whether the current user's storage is unlocked. A true result is cached, while false
 * answers are checked again on the next call.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.telnenor.security.StringDecrypter;

public class UserUnlockChecker {

    public boolean unlocked = false;

    public Context context = null;

    public static UserUnlockChecker instance = new UserUnlockChecker();

    public UserUnlockChecker() {
        // The context is read once at construction. If it is null, every call returns false.
        context = AppContext.getContext();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean isUserUnlocked() {
        if (!unlocked) {
            if (context == null) {
                return false;
            }

            // Below API level N the user is treated as unlocked. From N on, the answer comes from
            // the UserManager system service, and a missing service counts as locked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                UserManager manager = (UserManager) context.getSystemService(StringDecrypter.decrypt("uxt|"));
                if (manager == null) {
                    unlocked = false;
                } else {
                    unlocked = manager.isUserUnlocked();
                }
            } else {
                unlocked = true;
            }
        }

        return unlocked;
    }



}
