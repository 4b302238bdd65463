package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Hands the outcome of an {@link UploadTask} to its owner on the owner's worker thread: the
 * pipeline's batch upload ({@link AppEventPipeline#onBatchUploadResponse}) or the engine's
 * request ({@link MeasurementManager#handleUploadResponse}).
 */
public class UploadCallback {
    public final MeasurementManager manager;
    public final AppEventPipeline pipeline;
    public final String appId;

    public UploadCallback(MeasurementManager manager) {
        this.manager = manager;
        this.pipeline = null;
        this.appId = null;
    }

    public UploadCallback(AppEventPipeline pipeline, String appId) {
        this.manager = pipeline.getHost();
        this.pipeline = pipeline;
        this.appId = appId;
    }

    /** Called on the worker thread with the status code (0 when none came), error and reply. */
    public void onResponse(String appId, int code, Throwable error, byte[] body,
            Map<String, List<String>> headers) {
        if (pipeline != null) {
            pipeline.onBatchUploadResponse(code, error, body, this.appId);
        } else {
            manager.handleUploadResponse(appId, code, error, body, headers);
        }
    }
}
