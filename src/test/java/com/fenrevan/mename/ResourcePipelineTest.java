package com.fenrevan.mename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void appResourcesResolveThroughR() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.fenrevan.mename", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(R.raw.mena)) {
            assertEquals('m', in.read());
        }
        assertNotNull(context.getDrawable(R.drawable.mename_logo));
    }
}
