/*
 * Gives one EdgeEffect API across Android versions. Below API 31 it builds effects without
 * attributes, treats the whole pull delta as consumed and reports zero distance. From API 31 on,
 * it calls the stretch-aware methods through EdgeEffectApi31Impl, which falls back to the legacy
 * behavior if a call throws.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {

    public static class EdgeEffectApi31Impl {

        /**
         * If the attribute-taking constructor throws, it falls back to the context-only
         * constructor.
         */
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable th) {
                return new EdgeEffect(context);
            }
        }

        /**
         * If the newer call throws, it does a legacy pull and reports 0 consumed.
         */
        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable th) {
                edgeEffect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }

        /**
         * Any failure reads as no stretch distance.
         */
        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable th) {
                return 0.0f;
            }
        }
    }

    public static class EdgeEffectLegacyImpl {

        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    public static EdgeEffect create(Context context, AttributeSet attrs) {
        // Attributes are ignored below API 31.
        if (Build.VERSION.SDK_INT < 31) {
            return new EdgeEffect(context);
        }
        return EdgeEffectApi31Impl.create(context, attrs);
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // Before API 31 there is no pull distance, so the whole delta counts as consumed
        if (Build.VERSION.SDK_INT < 31) {
            onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
        return EdgeEffectApi31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        // Below API 31 the distance is always 0.
        if (Build.VERSION.SDK_INT < 31) {
            return 0.0f;
        }
        return EdgeEffectApi31Impl.getDistance(edgeEffect);
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        EdgeEffectLegacyImpl.onPull(edgeEffect, deltaDistance, displacement);
    }
}
