/*
 * Analytics event record that stores one fixed key and value pair through the inherited put when
 * it is constructed.
 */
package com.huawei.hms.framework.network.grs.report;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.telnenor.security.StringDecrypter;

public class RequestEventData extends HianalyticsBaseData {
    public RequestEventData() {
        put(StringDecrypter.decrypt("t|pt"), StringDecrypter.decrypt("}yzt{"));
    }
}
