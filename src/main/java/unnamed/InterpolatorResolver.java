/*
 * Turns a theme attribute into a TimeInterpolator. The attribute must hold a string, which is
 * matched against two wrapped forms. In the first, the body is split into four fractions that
 * become cubic Bezier control points. In the second, the body is path data that PathParser turns
 * into a path interpolator. isWrapped and extractBody hold the prefix-and-suffix test and the body
 * slicing that both forms share, and parseFraction checks each control value. An attribute the
 * theme lacks yields the default, while a resolved string of another type, or one that matches
 * neither form, throws IllegalArgumentException.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.util.TypedValue;

import androidx.core.graphics.PathParser;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class InterpolatorResolver {

  public static int resolveColor(Context context, int colorAttrId, int defaultColor) {
    // Delegates to MaterialColors.getColor with the same attribute and fallback.
    return MaterialColors.getColor(context, colorAttrId, defaultColor);
  }

  public static TimeInterpolator resolveInterpolator(
      Context context, int textAttrId, TimeInterpolator defaultInterpolator) {
    TypedValue typedValue = new TypedValue();
    // With resolveRefs true, references are followed to their final value; a false result means
    // the theme lacks the attribute, and control falls through to the default interpolator.
    if (context.getTheme().resolveAttribute(textAttrId, typedValue, true)) {
      if (typedValue.type != TypedValue.TYPE_STRING) {
        throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uz|"));
      }
      String imString = String.valueOf(typedValue.string);
      String cubicBezierStart = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uz\u007f");
      if (isWrapped(imString, cubicBezierStart)) {
        String cubicBezierInner = extractBody(imString, cubicBezierStart);
        String[] split = cubicBezierInner.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"));
        // Exactly four parts are required, one for each control coordinate; the actual count is
        // appended to the exception message.
        if (split.length != 4) {
          throw new IllegalArgumentException(
              mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uz~") + split.length);
        }
        return Interpolators.createCubicBezier(
            parseFraction(split, 0),
            parseFraction(split, 1),
            parseFraction(split, 2),
            parseFraction(split, 3));
      }

      String pathInterpolatorStart = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xwz");
      if (isWrapped(imString, pathInterpolatorStart)) {
        String d = extractBody(imString, pathInterpolatorStart);
        Path path = PathParser.createPathFromPathData(d);
        return Interpolators.createPathInterpolator(path);
      }

      throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uz}") + imString);
    }
    return defaultInterpolator;
  }

  public static boolean isWrapped(String imString, String prefix) {
    return imString.startsWith(prefix + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw|"))
        && imString.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~"));
  }

  public static String extractBody(String imString, String prefix) {
    // Returns the text from one character past the prefix up to, but not including, the last
    // character; for example, a 5-character prefix on a 20-character string yields the characters
    // at indexes 6 through 18.
    return imString.substring(prefix.length() + 1, imString.length() - 1);
  }

  public static float parseFraction(String[] split, int index) {
    // Float.parseFloat throws NumberFormatException when a part is not numeric.
    float fraction = Float.parseFloat(split[index]);
    // Each control value must lie within 0 to 1 inclusive; for example, 0 and 1 pass, while 1.2
    // throws with the value appended to the message.
    if (fraction < 0 || fraction > 1) {
      throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{uzx") + fraction);
    }
    return fraction;
  }
}
