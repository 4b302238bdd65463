package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads an app's stored user properties of an origin whose names start with a prefix. */
public final class FilteredUserPropertiesCallable implements Callable<List> {
    public final ServiceBridge bridge;
    public final String appId;
    public final String origin;
    public final String prefix;

    public FilteredUserPropertiesCallable(ServiceBridge bridge, String appId, String origin, String prefix) {
        this.bridge = bridge;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
    }

    @Override
    public final List call() throws Exception {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        return pipeline.getDatabase().queryConditionalPropertiesFiltered(this.appId, this.origin, this.prefix);
    }
}
