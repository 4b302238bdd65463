package unnamed;

/** Log lines the credential client writes through the app's own log, by level. */
public interface CredentialLogger {
    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
