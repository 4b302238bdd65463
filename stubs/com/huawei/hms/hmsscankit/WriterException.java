// Stand-in for com.huawei.hms.hmsscankit.WriterException (HMS scan kit API, not served): a
// barcode could not be built.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    /** The message and the format that failed. */
    public WriterException(String message, String format) {
        super(message + " (" + format + ")");
    }
}
