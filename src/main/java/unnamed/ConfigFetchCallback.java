package unnamed;

import java.util.List;
import java.util.Map;

/** Hands the reply of the pipeline's config fetch to {@link AppEventPipeline#onConfigFetchResponse}. */
public final class ConfigFetchCallback extends UploadCallback {
    public ConfigFetchCallback(AppEventPipeline pipeline) {
        super(pipeline, null);
    }

    @Override
    public final void onResponse(String appId, int code, Throwable error, byte[] body,
            Map<String, List<String>> headers) {
        pipeline.onConfigFetchResponse(appId, code, error, body, headers);
    }
}
