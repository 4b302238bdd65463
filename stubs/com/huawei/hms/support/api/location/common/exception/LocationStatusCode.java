package com.huawei.hms.support.api.location.common.exception;

/**
 * Stand-in for the Huawei location kit's status codes (not served): a short text for a status code.
 */
public class LocationStatusCode {
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 0:
                return "success";
            case 10804:
                return "location request not found";
            default:
                return "status " + statusCode;
        }
    }
}
