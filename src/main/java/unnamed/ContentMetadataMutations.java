package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Values to set and names to remove in a {@link ContentMetadata}. */
public class ContentMetadataMutations {
    public final Map<String, Object> editedValues = new HashMap<>();
    public final List<String> removedValues = new ArrayList<>();

    public ContentMetadataMutations set(String name, String value) {
        return checkAndSet(name, value);
    }

    public ContentMetadataMutations set(String name, long value) {
        return checkAndSet(name, value);
    }

    public ContentMetadataMutations set(String name, byte[] value) {
        return checkAndSet(name, value.clone());
    }

    public ContentMetadataMutations remove(String name) {
        removedValues.add(name);
        editedValues.remove(name);
        return this;
    }

    ContentMetadataMutations checkAndSet(String name, Object value) {
        editedValues.put(Assertions.checkNotNull(name), Assertions.checkNotNull(value));
        removedValues.remove(name);
        return this;
    }

    public Map<String, Object> getEditedValues() {
        return Collections.unmodifiableMap(editedValues);
    }

    public List<String> getRemovedValues() {
        return Collections.unmodifiableList(removedValues);
    }
}
