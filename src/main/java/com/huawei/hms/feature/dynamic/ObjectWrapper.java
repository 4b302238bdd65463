package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * Wraps an object (a Context, a Bundle ...) for a dynamic module loader or installer.
 */
public final class ObjectWrapper<T> extends Binder implements IObjectWrapper {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /** The wrapped object, or null for null or a wrapper of another kind. */
    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<?>) wrapper).object : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
