package com.huawei.hms.scankit.codec;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, logging instead of throwing.
 */
public final class IoUtils2 {
    private IoUtils2() {}

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger2.warn("IoUtils2", "close failed");
        }
    }
}
