package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values stored under typed keys.
 */
public abstract class AttributeBase {
    /** Holds no attributes. */
    public static final AttributeBase EMPTY = new AttributeBase() {
        @Override
        public <T> T getAttribute(AttributeKey<T> key) {
            return null;
        }
    };

    public final Map<AttributeKey<?>, Object> attributes = new HashMap<>();

    public abstract <T> T getAttribute(AttributeKey<T> key);
}
