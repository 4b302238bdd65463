package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a frame decoder is told to look for, as zxing hints.
 */
public final class DecodeHints {
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public DecodeHints put(DecodeHintType type, Object value) {
        hints.put(type, value);
        return this;
    }
}
