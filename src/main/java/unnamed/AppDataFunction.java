package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.List;

/**
 * The app's metadata as a config program reads it (the config store registers it under its name):
 * the app's package and the engine's version, and, while the event store holds the app's row, the
 * app's version name and code. The code names no property of it, so the names are this
 * file's own.
 */
public final class AppDataFunction extends ScriptObject {
    public final AppConfigStore store;
    public final String appId;

    public AppDataFunction(AppConfigStore store, String appId) {
        super(StringDecrypter.decrypt("}|uz~"));
        this.store = store;
        this.appId = appId;
    }

    @Override
    public final JsValue call(Evaluator evaluator, List arguments) {
        JsObject metadata = new JsObject();
        metadata.set("package_name", new StringValue(appId));
        metadata.set("engine_version", new DoubleValue((double) store.services.getFeatureFlags().getVersion()));
        AppRow row = store.pipeline.getDatabase().loadAppMetadata(appId);
        if (row != null) {
            if (row.getAppVersion() != null) {
                metadata.set("app_version", new StringValue(row.getAppVersion()));
            }
            metadata.set("app_version_code", new DoubleValue((double) row.getAppVersionCode()));
        }
        return metadata;
    }
}
