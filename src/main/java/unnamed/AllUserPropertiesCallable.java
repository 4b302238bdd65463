package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads all stored user properties of an app. */
public final class AllUserPropertiesCallable implements Callable<List> {
    public final ServiceBridge bridge;
    public final String appId;

    public AllUserPropertiesCallable(ServiceBridge bridge, String appId) {
        this.bridge = bridge;
        this.appId = appId;
    }

    @Override
    public final List call() throws Exception {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        return pipeline.getDatabase().loadUserAttributes(this.appId);
    }
}
