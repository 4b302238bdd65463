package unnamed;

import androidx.collection.SimpleArrayMap;

/** Flag values from the local override file, by namespace (the flags' URI) and then by key. */
public final class LocalProperties {
    public final SimpleArrayMap<String, SimpleArrayMap<String, String>> values;

    public LocalProperties(SimpleArrayMap<String, SimpleArrayMap<String, String>> values) {
        this.values = values;
    }

    public String get(String namespace, String key) {
        SimpleArrayMap<String, String> namespaceValues = values.get(namespace);
        return namespaceValues == null ? null : namespaceValues.get(key);
    }
}
