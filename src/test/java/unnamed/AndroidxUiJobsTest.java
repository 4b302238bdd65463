package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.view.animation.Interpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
