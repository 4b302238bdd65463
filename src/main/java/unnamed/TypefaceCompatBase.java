package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds typefaces from font resources and font provider results through the platform: the best
 * match for the requested style is loaded on its own.
 */
public class TypefaceCompatBase {

    public Typeface createFromFontInfo(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int style) {
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontResourcesParserCompat.FontFileResourceEntry entry : family.getEntries()) {
            int score = styleDistance(entry.getWeight(), entry.isItalic(), style);
            if (best == null || score < bestScore) {
                best = entry;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        return createFromResource(context, resources, best.getResourceId(), best.getFileName(), style);
    }

    public Typeface createFromFontResults(Context context, CancellationSignal signal,
            FontsContractCompat.FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        return TypefaceCompat.createFromFontInfo(context, signal, new FontsContractCompat.FontInfo[] {findBestFont(fonts, style)}, style);
    }

    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        return TypefaceCompat.createFromResourcesFontFile(context, resources, id, path, style);
    }

    /** The font whose weight and slant come nearest the style (bold is 700, regular 400). */
    public FontsContractCompat.FontInfo findBestFont(FontsContractCompat.FontInfo[] fonts, int style) {
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            int score = styleDistance(font.getWeight(), font.isItalic(), style);
            if (best == null || score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public static int styleDistance(int weight, boolean italic, int style) {
        int wanted = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wanted) * 2 + (italic == wantItalic ? 0 : 1);
    }
}
