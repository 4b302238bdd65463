package unnamed;

/**
 * A value holding named properties (objects, arrays, functions). Each operation stands under
 * three names; the defaults join them in a ring, so a class implements one of each.
 */
public interface Container {
    default JsValue get(String name) {
        return getProperty(name);
    }

    default JsValue getProperty(String name) {
        return lookup(name);
    }

    default JsValue lookup(String name) {
        return get(name);
    }

    default void set(String name, JsValue value) {
        setProperty(name, value);
    }

    default void setProperty(String name, JsValue value) {
        put(name, value);
    }

    default void put(String name, JsValue value) {
        set(name, value);
    }

    default boolean has(String name) {
        return hasProperty(name);
    }

    default boolean hasProperty(String name) {
        return contains(name);
    }

    default boolean contains(String name) {
        return has(name);
    }
}
