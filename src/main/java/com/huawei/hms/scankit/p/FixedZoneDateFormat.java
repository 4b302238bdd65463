package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class FixedZoneDateFormat extends SimpleDateFormat
{
    public final BatchedScanReport report;

    public FixedZoneDateFormat(BatchedScanReport scanReport, String pattern)
    {
        super(pattern);
        report = scanReport;
        // The time zone is fixed at construction, so formatting does not depend on the device
        // default.
        setTimeZone(TimeZone.getTimeZone(StringDecrypter.decrypt("}|u|")));
    }
}
