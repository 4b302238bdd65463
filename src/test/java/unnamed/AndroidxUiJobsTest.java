package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.animation.Interpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Jobs of the androidx-ui group. */
@RunWith(RobolectricTestRunner.class)
public class AndroidxUiJobsTest {

    @Test
    public void interpolatorsAndGammaColourEvaluatorInterpolate() {
        Interpolator linear = Interpolators.createCubicBezier(0f, 0f, 1f, 1f);
        assertEquals(0.5f, linear.getInterpolation(0.5f), 0.01f);
        Path path = new Path();
        path.lineTo(1f, 1f);
        assertEquals(0.25f, Interpolators.createPathInterpolator(path).getInterpolation(0.25f), 0.01f);

        int mid = (Integer) GammaColorEvaluator.getInstance().evaluate(0.5f, 0xFF000000, 0xFFFFFFFF);
        assertEquals(0xFFBABABA, mid);
        assertEquals(0xFF00FF00, GammaColorEvaluator.getInstance().evaluate(1f, 0xFFFF0000, 0xFF00FF00));
    }

    @Test
    public void idTablesMapToShippedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("drawable", res.getResourceTypeName(DrawableIds.value));
        assertNotNull(res.getDrawable(DrawableIds.value, null));
        assertNotNull(res.getDrawable(DrawableIds.ITEM_LAYOUT, null));
        assertEquals("color", res.getResourceTypeName(ColorIds.PRIMARY_COLOR));
        assertEquals(0xFF1E88E5, res.getColor(ColorIds.PRIMARY_COLOR, null));
        res.getColor(ResourceIds5.firstResId, null);
        res.getColor(ResourceIds5.secondResId, null);
        assertEquals("id", res.getResourceTypeName(ResourceIds2.resourceId));
        assertEquals("id", res.getResourceTypeName(ResourceIds4.pingLatencyText));
        assertTrue(res.getBoolean(ResourceIds2.RESOURCE_ID));
        res.getInteger(ResourceIds3.ATTRIBUTE_ID);
        res.getInteger(ConfigIds.DEFAULT_ID);
        assertEquals("layout", res.getResourceTypeName(StringIds.value));
        assertNotNull(res.getLayout(ViewIds.TITLE_LAYOUT));
        assertNotNull(res.getLayout(ViewIds.SUBTITLE_LAYOUT));
    }
}
