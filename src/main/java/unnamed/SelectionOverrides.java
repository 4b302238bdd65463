package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Track selections fixed by the user: for a track group (by its index), the track indices to
 * play instead of what the selector would choose. Its bundle maps each group index (base 36) to
 * an int array.
 */
public final class SelectionOverrides implements Bundleable {
    public static final SelectionOverrides NONE = new SelectionOverrides(Collections.emptyMap());

    public static final Creator<SelectionOverrides> CREATOR = bundle -> {
        Map<Integer, int[]> overrides = new TreeMap<>();
        for (String key : bundle.keySet()) {
            int[] trackIndices = bundle.getIntArray(key);
            if (trackIndices != null) {
                overrides.put(Integer.parseInt(key, Character.MAX_RADIX), trackIndices);
            }
        }
        return overrides.isEmpty() ? NONE : new SelectionOverrides(overrides);
    };

    public final Map<Integer, int[]> overrides;

    public SelectionOverrides(Map<Integer, int[]> overrides) {
        this.overrides = Collections.unmodifiableMap(new TreeMap<>(overrides));
    }

    /** The overriding track indices of a group, null when it has none. */
    public int[] getOverride(int groupIndex) {
        return overrides.get(groupIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SelectionOverrides)) {
            return false;
        }
        Map<Integer, int[]> other = ((SelectionOverrides) obj).overrides;
        if (!overrides.keySet().equals(other.keySet())) {
            return false;
        }
        for (Map.Entry<Integer, int[]> entry : overrides.entrySet()) {
            if (!Arrays.equals(entry.getValue(), other.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<Integer, int[]> entry : overrides.entrySet()) {
            hash += entry.getKey() ^ Arrays.hashCode(entry.getValue());
        }
        return hash;
    }
}
