/*
 * Builds an EngineKey by passing every argument unchanged to its constructor, so the key reflects
 * exactly the values given here.
 */
package unnamed;

import java.util.Map;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

public class CacheKeyFactory {
    public EngineKey createKey(Object o, Key digestible, int i, int i2, Map<Class<?>, Transformation<?>> map, Class<?> cls, Class<?> cls2, Options decodeOptions) {
        return new EngineKey(o, digestible, i, i2, map, cls, cls2, decodeOptions);
    }
}
