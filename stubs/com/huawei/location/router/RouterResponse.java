package com.huawei.location.router;

import com.huawei.hms.location.HwLocationResult;

/** Stand-in for the Huawei location router's response (not served): the location result it answers with. */
public class RouterResponse {
    private final HwLocationResult result;

    public RouterResponse(HwLocationResult result) {
        this.result = result;
    }

    public HwLocationResult getResult() {
        return result;
    }
}
