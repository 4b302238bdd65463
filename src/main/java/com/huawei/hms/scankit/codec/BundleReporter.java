package com.huawei.hms.scankit.codec;

import android.os.Bundle;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.scankit.p.BaseScanReport;
import com.huawei.hms.scankit.p.BufferedEventReporter;
import com.huawei.hms.scankit.util.LogUtils;
import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;

public final class BundleReporter extends BaseScanReport {
    /**
     * Does nothing for a null bundle or when isReportEnabled() is false. An Integer stored
     * under KEY is replaced in the caller's bundle by its format name. Every entry is then
     * reported as a string, and exceptions are logged, not rethrown.
     */
    public void getMetaValue(Bundle bundle) {
        final String TAG = StringDecrypter.decrypt("}{qu{");
        final String KEY = StringDecrypter.decrypt("tzu|");
        if (bundle != null) {
            if(!isReportEnabled()) return;
            try {
                if(bundle.containsKey(KEY) && bundle.get(KEY) instanceof Integer){
                    String format = getScanTypeName(bundle.getInt(KEY));
                    bundle.putString(KEY, format);
                }
                LinkedHashMap<String,String> map = new LinkedHashMap<>(this.reportFields);
                for(String key : bundle.keySet()) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
                BufferedEventReporter.getInstance().report(StringDecrypter.decrypt("}{quz"), map);
            }catch(RuntimeException e){
                LogUtils.logError(TAG, StringDecrypter.decrypt("tys\u007f"));
            }catch (Exception e){
                LogUtils.logError(TAG, StringDecrypter.decrypt("{xqt"));
            }
        }
    }
    public BundleReporter(){
        super(null, DynamicModuleInitializer.getContext());
    }
}
