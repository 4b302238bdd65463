package unnamed;

import java.util.concurrent.Callable;

/**
 * Answers the app instance id of an app on the worker thread: with analytics storage granted the
 * app's stored row is brought up to date and its id handed back, else nothing.
 */
public final class AppInstanceIdTask implements Callable<String> {
    public final AppEventPipeline pipeline;
    public final AppMetadata metadata;

    public AppInstanceIdTask(AppEventPipeline pipeline, AppMetadata metadata) {
        this.pipeline = pipeline;
        this.metadata = metadata;
    }

    @Override
    public final String call() {
        String appId = LooperAwarePreconditions.requireNonNull(metadata.appId);
        if (!pipeline.getConsentSettings(appId).isGranted(ConsentType.ANALYTICS_STORAGE)) {
            pipeline.getLogger().debug().log("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        AppRow row = pipeline.updateAppMetadata(metadata);
        if (row == null) {
            pipeline.getLogger().warn().log("App info was null when attempting to get app instance id");
            return null;
        }
        return row.getAppInstanceId();
    }
}
