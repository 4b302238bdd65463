package unnamed;

import java.util.Map;

public class CacheKeyFactory {
    /**
     * Passes every argument unchanged to a new EngineKey on each call.
     */
    public EngineKey createKey(Object o, Digestible digestible, int i, int i2, Map<Class<?>, Transformation<?>> map, Class<?> cls, Class<?> cls2, DecodeOptions decodeOptions) {
        return new EngineKey(o, digestible, i, i2, map, cls, cls2, decodeOptions);
    }
}
