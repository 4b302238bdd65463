package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads the stored user properties of an origin whose names start with a prefix, for the app a caller names. */
public final class ConfigTask implements Callable<List<UserAttributeRow>> {
    public final ServiceBridge bridge;
    public final String appId;
    public final String origin;
    public final String prefix;

    public ConfigTask(ServiceBridge bridge, String appId, String origin, String prefix) {
        this.bridge = bridge;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
    }

    @Override
    public final List<UserAttributeRow> call() throws Exception {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        return (List<UserAttributeRow>) pipeline.getDatabase().queryConditionalPropertiesFiltered(this.appId, this.origin, this.prefix);
    }
}
