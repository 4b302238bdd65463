/*
 * Chooses between the remote and local module info bundles by comparing their version values, and
 * tolerates a failed remote lookup if a local module exists. After a remote failure an empty
 * bundle stands in, and its version reads as 0. The saved exception is thrown only when no usable
 * local version exists either.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecrypter;

// Prefers the local module when its version is at least the remote one
public class HighestOrLocalVersionPolicy implements DynamicModule.VersionPolicy {
    public static final String TAG = "c";

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        DynamicModule.LoadingException loadingException;
        Bundle bundle;
        try {
            bundle = DynamicModule.getRemoteModuleInfo(context, moduleName);
            loadingException = null;
        } catch (DynamicModule.LoadingException e) {
            // The exception is rebuilt with the same message, and its bundle when present, so it
            // can be thrown after the local lookup has been tried.
            if (e.getBundle() != null) {
                loadingException = new DynamicModule.LoadingException(e.getMessage(), e.getBundle());
            } else {
                loadingException = new DynamicModule.LoadingException(e.getMessage());
            }
            Logger.w(TAG, StringDecrypter.decrypt("u{{z") + e.getMessage() + StringDecrypter.decrypt("u{{{"));
            bundle = new Bundle();
        }
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        String tag = TAG;
        Logger.i(tag, StringDecrypter.decrypt("u{{t") + moduleName + StringDecrypter.decrypt("x\u007fr") + bundle.getInt(StringDecrypter.decrypt("trs~")));
        Logger.i(tag, StringDecrypter.decrypt("u{{u") + moduleName + StringDecrypter.decrypt("x\u007fr") + localModuleInfo.getInt(StringDecrypter.decrypt("tru~")));
        // Worked cases: local 3 with remote 5 returns remote; local 5 with remote 5 returns local;
        // local 0 after a remote failure throws.
        if (localModuleInfo.getInt(StringDecrypter.decrypt("tru~")) <= 0 || localModuleInfo.getInt(StringDecrypter.decrypt("tru~")) < bundle.getInt(StringDecrypter.decrypt("trs~"))) {
            if (loadingException == null || bundle.getInt(StringDecrypter.decrypt("trs~")) != 0) {
                Logger.i(tag, StringDecrypter.decrypt("uzr}"));
                return bundle;
            }
            throw loadingException;
        }
        Logger.i(tag, StringDecrypter.decrypt("uzr|"));
        return localModuleInfo;
    }
}
