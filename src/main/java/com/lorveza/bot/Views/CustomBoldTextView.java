/*
 * A TextView that loads a bold typeface from app assets. At construction it picks the font for the
 * saved conversation language. While auto font is on, each setText detects the text's language and
 * swaps the typeface before the text is set. getPath chooses between a single theme font family
 * and per-language fonts.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomBoldTextView extends AppCompatTextView {
    private boolean isAutoFont = true;

    public CustomBoldTextView(Context context) {
        super(context);
        inti(context);
    }

    /**
     * When the theme defines a font family, its bold font serves every language. Otherwise English
     * or Arabic bold is chosen, and any other language gets the helper's fixed string. Callers
     * skip loading when the result is null or empty. Without a family, the theme's fonts object is
     * required.
     */
    private String getPath(Options.languages language) {
        String path;
        if (Theme.getInstance().getThemeModel().getColors().getFontsFamily() == null) {
            switch (language) {
                case english:
                    path = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishBold();
                    break;
                case arabic:
                    path = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicBold();
                    break;
                default:
                    path = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        } else {
            path = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getBold();
        }
        return path;
    }

    private void inti(Context context) {
        // isInEditMode is true in the layout editor preview, so the preview skips the theme and
        // asset lookups.
        if (!isInEditMode()) {
            setIncludeFontPadding(false);
            Options options = new Options(context);
            Options.languages language = options.getConversationLanguage();
            String assetsPath = getPath(language);
            if (assetsPath != null && !assetsPath.isEmpty()) {
                // createFromAsset throws when the path names no asset, so a wrong theme path makes
                // view construction fail.
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), assetsPath);
                setTypeface(customFont);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The typeface is set before super.setText so the new text is laid out with it, and null
        // text keeps the current typeface. Any setText made by the superclass constructor sees
        // isAutoFont still false, because field initializers run after super().
        if (isAutoFont && text != null)
            setTypeFace(LorvezaTools.checkLanguage(text.toString()));
        super.setText(text, type);
    }

    /**
     * Public so callers can set the language themselves while auto font is off. It does nothing
     * when getPath gives null or empty.
     */
    public void setTypeFace(Options.languages language) {
        String path = getPath(language);
        if (path == null || path.isEmpty())
            return;
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), path);
        setTypeface(customFont);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    /**
     * With auto font off, later setText calls keep whatever typeface was last applied.
     */
    public void setAutoFont(boolean autoFont) {
        isAutoFont = autoFont;
    }
}
