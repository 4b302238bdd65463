package com.huawei.hms.feature.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Loading a dynamic module: the version check finds no version, neither from HMS Core (whose
 * provider address the code hides) nor in the app's assets, and the load is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicModuleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moduleWithoutAnyVersionIsRefusedByTheVersionCheck() {
        try {
            DynamicModule.load(context, DynamicModule.PREFER_HIGHEST_OR_REMOTE_VERSION, "scan");
            fail("a module with no version was loaded");
        } catch (DynamicModule.LoadingException e) {
            // the refusal of DynamicModule.java:360, where the version found is 0
            assertEquals("trt{", e.getMessage());
        }
        // DynamicModule.java:749: the local version is read from a class named with hidden strings.
        assertEquals(0, DynamicModule.getLocalVersion(context, "scan"));
    }
}
