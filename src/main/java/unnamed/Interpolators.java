/*
 * Builds Android PathInterpolators from one control point, two control points or a Path. The outer
 * static methods return the cubic and path versions typed as plain Interpolator, through the
 * nested factory.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class Interpolators {

    public static class InterpolatorFactory {

        public static PathInterpolator createQuadratic(float controlX, float controlY) {

            // With one control point this is a quadratic Bézier from (0,0) to (1,1).
            return new PathInterpolator(controlX, controlY);
        }

        public static PathInterpolator createCubic(float x1, float y1, float x2, float y2) {

            // Two control points give a cubic Bézier between the fixed ends (0,0) and (1,1).
            return new PathInterpolator(x1, y1, x2, y2);
        }

        public static PathInterpolator createFromPath(Path path) {

            return new PathInterpolator(path);
        }
    }

    public static Interpolator createCubicBezier(float x1, float y1, float x2, float y2) {

        return InterpolatorFactory.createCubic(x1, y1, x2, y2);
    }

    public static Interpolator createPathInterpolator(Path path) {

        return InterpolatorFactory.createFromPath(path);
    }

}
