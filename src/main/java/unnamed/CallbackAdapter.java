package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

/**
 * Logs an event the pipeline builds itself (an error event from the parameter checks) for the app
 * it names, with the automatic origin the pipeline gives its own records, on the worker thread.
 */
public final class CallbackAdapter implements DataListener {
    public final AppEventPipeline pipeline;

    public CallbackAdapter(AppEventPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public final void onEvent(String appId, String name, Bundle params) {
        // An event without an app can't be stored; it is only logged.
        if (TextUtils.isEmpty(appId)) {
            pipeline.getLogger().error().log("AppId not known when logging event", name);
            return;
        }
        EventParams event = new EventParams(name, new EventParamBundle(params),
                StringDecrypter.decrypt("}\u007f{t"), pipeline.getClock().currentTimeMillis());
        pipeline.getTaskExecutor().checkOnWorkerThread();
        pipeline.processEventForApp(event, appId);
    }
}
