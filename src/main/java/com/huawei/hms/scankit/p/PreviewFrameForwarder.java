package com.huawei.hms.scankit.p;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import com.huawei.hms.scankit.p.CameraCallbacks.PreviewFrameListener;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

public final class PreviewFrameForwarder implements Camera.PreviewCallback {
    private PreviewHandlerHost host;
    private PreviewFrameListener callback;

    public PreviewFrameForwarder(PreviewHandlerHost host, PreviewFrameListener callback) {
        this.callback = callback;
        this.host = host;
    }

    /**
     * Without a handler the frame goes straight to the callback. Otherwise two messages on the
     * same queue are sent, one before and one after the callback.
     */
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = this.host.handler;
        if (handler == null) {
            this.callback.onPreviewFrame(data);
        } else {
            Message decodeMessage = Message.obtain(handler, R.integer.config_tooltipAnimTime, StringDecrypter.decrypt("}{r\u007f\u007f"));
            decodeMessage.sendToTarget();
            this.callback.onPreviewFrame(data);
            Message frameMessage = Message.obtain(handler, com.fenrevan.mename.R.integer.design_snackbar_text_max_lines);
            frameMessage.sendToTarget();
        }
    }

}
