/*
 * Returns the first bundle with a positive version, checking remote before local, without
 * comparing the two versions. An exception from the remote lookup is passed to the caller.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecrypter;

// Uses the remote module info if it has a version, else the local one, else an empty bundle
public class RemoteFirstVersionPolicy implements DynamicModule.VersionPolicy {
    public static final String TAG = "e";

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        // When the remote version is positive the local lookup is skipped, so a newer local module
        // is ignored: remote 1 with local 7 returns remote.
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        if (remoteModuleInfo.getInt(StringDecrypter.decrypt("trs~")) > 0) {
            Logger.i(TAG, StringDecrypter.decrypt("uzrx") + moduleName + StringDecrypter.decrypt("x\u007fr") + remoteModuleInfo.getInt(StringDecrypter.decrypt("trs~")));
            return remoteModuleInfo;
        }
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        if (localModuleInfo.getInt(StringDecrypter.decrypt("tru~")) > 0) {
            Logger.i(TAG, StringDecrypter.decrypt("uzry") + moduleName + StringDecrypter.decrypt("x\u007fr") + localModuleInfo.getInt(StringDecrypter.decrypt("tru~")));
            return localModuleInfo;
        }
        // When both versions are 0 or missing, callers get an empty bundle, whose version also
        // reads 0, instead of an exception.
        Logger.i(TAG, StringDecrypter.decrypt("uzrz"));
        return new Bundle();
    }
}
