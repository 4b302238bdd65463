package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The key managers of this app by key type, and the wrapper of each primitive class. A key type or
 * primitive class registered twice keeps its first entry unless the same class registers again.
 */
public final class Registry {
    public static final Map<String, KeyManager<?>> keyManagers = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> newKeyAllowed = new ConcurrentHashMap<>();
    public static final Map<Class<?>, PrimitiveSetWrapper<?, ?>> wrappers = new ConcurrentHashMap<>();

    private Registry() {
    }

    public static synchronized void registerKeyManager(KeyManager<?> manager, boolean allowNewKeys) throws GeneralSecurityException {
        String type = manager.getKeyType();
        KeyManager<?> existing = keyManagers.get(type);
        if (existing != null && !existing.getClass().equals(manager.getClass())) {
            throw new GeneralSecurityException("type " + type + " is already registered with " + existing.getClass().getName());
        }
        keyManagers.put(type, existing != null ? existing : manager);
        newKeyAllowed.put(type, allowNewKeys);
    }

    public static synchronized void registerPrimitive(PrimitiveSetWrapper<?, ?> wrapper) throws GeneralSecurityException {
        Class<?> primitiveClass = wrapper.getPrimitiveClass();
        PrimitiveSetWrapper<?, ?> existing = wrappers.get(primitiveClass);
        if (existing != null && !existing.getClass().equals(wrapper.getClass())) {
            throw new GeneralSecurityException("a wrapper for " + primitiveClass.getName() + " is already registered");
        }
        if (existing == null) {
            wrappers.put(primitiveClass, wrapper);
        }
    }
}
