/*
 * SimpleDateFormat with a fixed time zone, used by the ScanReport constructor to stamp events.
 * TimeZone.getTimeZone falls back to GMT for an unknown id.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class ZonedTimestampFormat extends SimpleDateFormat {

    public final ScanReport owner;

    public ZonedTimestampFormat(ScanReport owner, String pattern) {
        super(pattern);
        this.owner = owner;
        setTimeZone(TimeZone.getTimeZone(StringDecrypter.decrypt("}|u|")));
    }
}
