package com.huawei.hms.scankit.p;

import android.content.Context;
import android.os.Bundle;

import com.fenrevan.mename.LogHelper;
import com.telnenor.security.StringDecrypter;

import unnamed.ContextProvider;
import unnamed.MetaDataFactory;

public class PackageNameBundle {
    private static final String TAG = "Rc";

    private static volatile Bundle cachedBundle;

    /**
     * A null context gets a fresh empty bundle that is not cached. The first non-null context
     * fills cachedBundle, and later contexts are ignored.
     */
    public static Bundle getBundle(Context context) {
        if (context == null) {
            return new Bundle();
        }

        if (cachedBundle == null) {
            Bundle result = new Bundle();
            try {
                ContextProvider metaDataObject = MetaDataFactory.getInstance(context);
                String packageNameProperty = metaDataObject.getProperty(StringDecrypter.decrypt("\u007f}u}"));
                // Falls back to the package name when the property is absent.
                if (packageNameProperty == null) {
                    packageNameProperty = context.getPackageName();
                }
                result.putString(StringDecrypter.decrypt("xyrt"), packageNameProperty);
            } catch (RuntimeException e) {
                LogHelper.log(TAG, StringDecrypter.decrypt("urr}"));
            } catch (Exception e) {
                LogHelper.log(TAG, StringDecrypter.decrypt("urr|"));
            }
            // This is assigned even after an exception, so a failed lookup caches a bundle without
            // the key and is never retried.
            cachedBundle = result;
        }
        return cachedBundle;
    }
}
