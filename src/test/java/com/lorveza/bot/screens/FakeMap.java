package com.lorveza.bot.screens;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Maps SDK's engine (no Google Play services here): a GoogleMap whose delegate records
 * each call with its arguments, and hands back what it is asked for (markers, circles, camera).
 * The callbacks the screen registers are found among the recorded arguments.
 */
final class FakeMap {
    final List<Object[]> calls = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(24.7, 46.7), 15, 0, 0);
    final GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class));

    FakeMap() {
        // The factories hand the map plain wrappers of what they were asked for.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(proxy(zzi.class));
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            synchronized (calls) {
                names.add(m.getName());
                calls.add(args == null ? new Object[0] : args);
            }
            Class<?> r = m.getReturnType();
            if (m.getName().equals("getCameraPosition")) return camera;
            if (r == boolean.class) return true;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            if (r == void.class) return null;
            if (r == String.class) return m.getName();
            if (r.getName().equals("com.google.android.gms.dynamic.IObjectWrapper"))
                return ObjectWrapper.wrap(args == null ? m.getName() : args[0]);
            if (r.isInterface()) return proxy(r);
            return null;
        });
    }

    int count(String name) {
        int n = 0;
        for (String s : names) if (s.equals(name)) n++;
        return n;
    }

    /** The first argument of the last call of that name. */
    <T> T last(String name) {
        return last(name, 0);
    }

    /** An argument of the last call of that name. */
    @SuppressWarnings("unchecked")
    <T> T last(String name, int argument) {
        for (int i = names.size() - 1; i >= 0; i--)
            if (names.get(i).equals(name)) return (T) calls.get(i)[argument];
        throw new AssertionError("the screen never called " + name + "; calls: " + names);
    }
}
