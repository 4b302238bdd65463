package com.huawei.hms.scankit.p;

import android.os.Handler;

/**
 * The host of a camera preview callback (PreviewFrameForwarder): the handler, if any, that is
 * told of each frame.
 */
public class PreviewHandlerHost {
    public Handler handler;

    public PreviewHandlerHost(Handler handler) {
        this.handler = handler;
    }
}
