package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class Fc extends SimpleDateFormat
{
    public final Kc a;

    public Fc(Kc scanReport, String pattern)
    {
        super(pattern);
        a = scanReport;
        // The time zone is fixed at construction, so formatting does not depend on the device
        // default.
        setTimeZone(TimeZone.getTimeZone(StringDecrypter.decrypt("}|u|")));
    }
}
