/*
 * Blends two packed ARGB ints for Android animations: each color channel is decoded with a 2.2
 * power curve, interpolated there, then re-encoded, while alpha is interpolated directly. The
 * evaluator keeps no state, so one shared instance serves every caller.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {
  public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();
  public static GammaColorEvaluator getInstance() {
    return INSTANCE;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Both values must be boxed Integers. A mid channel of 128 decodes to about 0.22 rather than
    // 0.5.
    int startInt = (Integer) startValue;
    float startA = ((startInt >> 24) & 0xff) / 255.0f;
    float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
    float startG = (float) Math.pow(((startInt >>  8) & 0xff) / 255.0f, 2.2);
    float startB = (float) Math.pow(((startInt      ) & 0xff) / 255.0f, 2.2);

    int endInt = (Integer) endValue;
    float endA = ((endInt >> 24) & 0xff) / 255.0f;
    float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
    float endG = (float) Math.pow(((endInt >>  8) & 0xff) / 255.0f, 2.2);
    float endB = (float) Math.pow(((endInt      ) & 0xff) / 255.0f, 2.2);

    // Compute the interpolated color in linear space.
    float a = startA + fraction * (endA - startA);
    float r = startR + fraction * (endR - startR);
    float g = startG + fraction * (endG - startG);
    float b = startB + fraction * (endB - startB);

    // Convert back to sRGB in the [0..255] range.
    a = a * 255.0f;
    // The 1/2.2 power undoes the decode step, so fraction 0 gives back the start channels after
    // rounding.
    r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
    g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
    b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
