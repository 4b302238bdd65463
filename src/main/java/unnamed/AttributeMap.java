package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A node's attributes in insertion order; lookups by name ignore case. */
public class AttributeMap implements Cloneable {
    public LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public AttributeMap put(String key, String value) {
        values.put(key, value == null ? "" : value);
        return this;
    }

    /** Puts the value under the existing key that matches ignoring case, else under key. */
    public void H(String key, String value) {
        String existing = keyIgnoreCase(key);
        if (existing != null && !existing.equals(key)) {
            values.remove(existing);
        }
        put(key, value);
    }

    /** Whether a key matches ignoring case. */
    public boolean t(String key) {
        return keyIgnoreCase(key) != null;
    }

    /** The value of the key that matches ignoring case, or "". */
    public String r(String key) {
        String existing = keyIgnoreCase(key);
        return existing == null ? "" : values.get(existing);
    }

    String keyIgnoreCase(String key) {
        for (String k : values.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return k;
            }
        }
        return null;
    }

    public int size() {
        return values.size();
    }

    /** Writes the attributes as " name="value"" pairs. */
    public void html(Appendable accum, SessionOptions.a_2 out) throws java.io.IOException {
        for (Map.Entry<String, String> e : values.entrySet()) {
            accum.append(' ').append(e.getKey()).append("=\"");
            TextEscaper.escape(accum, e.getValue(), out, true, false, false);
            accum.append('"');
        }
    }

    @Override
    public AttributeMap clone() {
        try {
            AttributeMap clone = (AttributeMap) super.clone();
            clone.values = new LinkedHashMap<>(values);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
