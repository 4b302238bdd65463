package unnamed;

import java.util.Map;

/**
 * A logger of messages, errors and record properties by tag.
 */
public interface TaggedLogger {
    void d(String tag, String message);

    boolean g(String tag);

    void i(String tag, String message, Map<String, String> parameters);

    void a(el1 record, String propertyKey, boolean value);

    void h(String tag, String message, String screenView);

    void f(String tag, String message, boolean override);

    void c(el1 record, String key, Throwable defValue, boolean override);

    void k(String tag);

    void e(String tag, String message, Map<String, String> parameters);

    void b(el1 record, Object value, String key, boolean override);

    void j(String tag, String message, Throwable cause, Map<String, String> customKeys);
}
