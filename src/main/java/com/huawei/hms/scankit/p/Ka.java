package com.huawei.hms.scankit.p;

import android.os.Handler;

/**
 * The host of a camera preview callback (La): the handler, if any, that is told of each frame.
 */
public class Ka {
    public Handler b;

    public Ka(Handler handler) {
        this.b = handler;
    }
}
