package com.huawei.hms.feature.dynamic;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules the installer reported as installed.
 */
public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    public final Set<String> installedModules = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    /** Records each module named by a key of the installer's answer. */
    public void register(Bundle installed) {
        installedModules.addAll(installed.keySet());
    }
}
