package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags by key, fixed when made.
 */
public final class TagBundle {
    public final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = Collections.unmodifiableMap(new HashMap<>(tags));
    }

    public Object getTag(String key) {
        return tags.get(key);
    }
}
