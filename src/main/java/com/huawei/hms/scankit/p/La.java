package com.huawei.hms.scankit.p;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

public final class La implements Camera.PreviewCallback {
    private Ka b;
    private Aa.d a;

    public La(Ka host, Aa.d callback) {
        this.a = callback;
        this.b = host;
    }

    /**
     * Without a handler the frame goes straight to the callback. Otherwise two messages on the
     * same queue are sent, one before and one after the callback.
     */
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = this.b.b;
        if (handler == null) {
            this.a.a(data);
        } else {
            Message decodeMessage = Message.obtain(handler, R.integer.config_tooltipAnimTime, StringDecrypter.decrypt("}{r\u007f\u007f"));
            decodeMessage.sendToTarget();
            this.a.a(data);
            Message frameMessage = Message.obtain(handler, com.fenrevan.mename.R.integer.design_snackbar_text_max_lines);
            frameMessage.sendToTarget();
        }
    }

}
