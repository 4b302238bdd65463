package com.huawei.hms.scankit.p;

import java.util.ArrayList;

/**
 * The AAMVA element IDs of a driving licence, in the order of the HmsScan.DriverInfo fields:
 * class, given name, middle name, family name, sex, birth date, country, vehicle class, licence
 * number, issue date, expiry date, state, city, street.
 */
final class DriverLicenseElementIds extends ArrayList<String> {
    DriverLicenseElementIds() {
        add("DCA");
        add("DAC");
        add("DAD");
        add("DCS");
        add("DBC");
        add("DBB");
        add("DCG");
        add("DCM");
        add("DAQ");
        add("DBD");
        add("DBA");
        add("DAJ");
        add("DAI");
        add("DAG");
    }
}
