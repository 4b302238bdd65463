package unnamed;

import java.util.Map;

/** Map.Entry equality, hash and text over getKey and getValue. */
public abstract class AbstractEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public boolean equals(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return ObjectEquality.equal(getKey(), that.getKey()) && ObjectEquality.equal(getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
