package unnamed;

/**
 * The calling app's identity for reports: its app id is the package name of the application context.
 */
public class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return AppContext.get() == null ? null : AppContext.get().getPackageName();
    }

    /** A new credential was obtained; nothing here caches what it signs, so it is only logged. */
    public void onCredentialUpdated() {
        AppLog.info("AppConfig", "credential updated for " + getAppId());
    }
}
