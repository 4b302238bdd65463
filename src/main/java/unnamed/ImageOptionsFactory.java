/*
 * Copies the given values into a new ImageExtras.ImageOptions; the maps, the context object and
 * the URI are stored by reference, not copied.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Map;

public class ImageOptionsFactory {

    public static ImageExtras.ImageOptions buildOptions(
        Map<String, Object> primaryExtras, Map<String, Object> secondaryExtras, Map<String, Object> tertiaryExtras,
        Rect sizes, String scale, PointF point,
        Map<String, Object> tokens, Object contextObject, Uri uri) {
        ImageExtras.ImageOptions options = new ImageExtras.ImageOptions();
        // A null sizes or point leaves width and height, or pointX and pointY, at whatever
        // ImageOptions holds by default.
        if (sizes != null) {
            options.width = sizes.width();
            options.height = sizes.height();
        }
        options.scale = scale;
        if (point != null) {
            options.pointX = point.x;
            options.pointY = point.y;
        }
        options.contextObject = contextObject;
        options.uri = uri;
        options.tertiaryExtras = tertiaryExtras;
        options.tokens = tokens;
        options.secondaryExtras = secondaryExtras;
        options.primaryExtras = primaryExtras;
        return options;
    }
}
