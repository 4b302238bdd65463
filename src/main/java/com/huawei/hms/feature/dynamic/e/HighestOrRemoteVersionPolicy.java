/*
 * Reads both remote and local module info and returns the bundle with the higher version value,
 * the remote one on a tie. Exceptions from the remote lookup reach the caller unchanged, and the
 * local lookup is then never made.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecrypter;

// Picks the module info with the higher version, the remote one on a tie
public class HighestOrRemoteVersionPolicy implements DynamicModule.VersionPolicy {
    public static final String TAG = "d";

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        String message;
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        String tag = TAG;
        Logger.i(tag, StringDecrypter.decrypt("u{{t") + moduleName + StringDecrypter.decrypt("x\u007fr") + remoteModuleInfo.getInt(StringDecrypter.decrypt("trs~")));
        Logger.i(tag, StringDecrypter.decrypt("u{{u") + moduleName + StringDecrypter.decrypt("x\u007fr") + localModuleInfo.getInt(StringDecrypter.decrypt("tru~")));
        // A missing version reads as 0 from Bundle.getInt, so with no local module the remote
        // bundle wins. Examples: remote 4 with local 4 gives remote; remote 2 with local 3 gives
        // local.
        if (remoteModuleInfo.getInt(StringDecrypter.decrypt("trs~")) >= localModuleInfo.getInt(StringDecrypter.decrypt("tru~"))) {
            message = StringDecrypter.decrypt("uzr}");
        } else {
            message = StringDecrypter.decrypt("uzr|");
            remoteModuleInfo = localModuleInfo;
        }
        Logger.i(tag, message);
        return remoteModuleInfo;
    }
}
