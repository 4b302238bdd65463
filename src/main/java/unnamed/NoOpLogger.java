/*
 * Implements TaggedLogger with every method left empty, so all records, properties and errors
 * passed to it are discarded. The only method that returns a value, g, gives false for every tag.
 * An instance can stand wherever a TaggedLogger is required and no output should happen.
 */
package unnamed;

import java.util.Map;

public class NoOpLogger implements TaggedLogger{
    @Override
    public void d(String tag, String message) {
    }

    @Override
    public boolean g(String tag) {
        return false;
    }

    @Override
    public void i(String tag, String message, Map<String, String> parameters) {
    }

    @Override
    public void a(el1 record, String propertyKey, boolean value) {
    }

    @Override
    public void h(String tag, String message, String screenView) {
    }

    @Override
    public void f(String tag, String message, boolean override) {
    }

    @Override
    public void c(el1 record, String key, Throwable defValue, boolean override) {
    }

    @Override
    public void k(String tag) {
    }

    @Override
    public void e(String tag, String message, Map<String, String> parameters) {
    }

    @Override
    public void b(el1 record, Object value, String key, boolean override) {
    }

    @Override
    public void j(String tag, String message, Throwable cause, Map<String, String> customKeys) {
    }
}
