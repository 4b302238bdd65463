package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Immutable name-to-bytes metadata of a cached resource; mutate returns a changed copy. */
public final class ContentMetadata {
    public static final ContentMetadata EMPTY = new ContentMetadata(Collections.<String, byte[]>emptyMap());

    public final Map<String, byte[]> metadata;

    public ContentMetadata(Map<String, byte[]> metadata) {
        this.metadata = Collections.unmodifiableMap(new TreeMap<>(metadata));
    }

    public ContentMetadata mutate(ContentMetadataMutations mutations) {
        Map<String, byte[]> mutated = new HashMap<>(metadata);
        for (String name : mutations.getRemovedValues()) {
            mutated.remove(name);
        }
        for (Map.Entry<String, Object> e : mutations.getEditedValues().entrySet()) {
            mutated.put(e.getKey(), toBytes(e.getValue()));
        }
        return isMetadataEqual(metadata, mutated) ? this : new ContentMetadata(mutated);
    }

    static byte[] toBytes(Object value) {
        if (value instanceof Long) {
            long v = (Long) value;
            byte[] b = new byte[8];
            for (int i = 7; i >= 0; i--) {
                b[i] = (byte) v;
                v >>>= 8;
            }
            return b;
        } else if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        }
        return (byte[]) value;
    }

    public String get(String name, String defaultValue) {
        byte[] b = metadata.get(name);
        return b == null ? defaultValue : new String(b, StandardCharsets.UTF_8);
    }

    public long get(String name, long defaultValue) {
        byte[] b = metadata.get(name);
        if (b == null) {
            return defaultValue;
        }
        long v = 0;
        for (byte x : b) {
            v = (v << 8) | (x & 0xFF);
        }
        return v;
    }

    static boolean isMetadataEqual(Map<String, byte[]> a, Map<String, byte[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<String, byte[]> e : a.entrySet()) {
            if (!Arrays.equals(e.getValue(), b.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ContentMetadata && isMetadataEqual(metadata, ((ContentMetadata) o).metadata));
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, byte[]> e : metadata.entrySet()) {
            h += e.getKey().hashCode() ^ Arrays.hashCode(e.getValue());
        }
        return h;
    }
}
