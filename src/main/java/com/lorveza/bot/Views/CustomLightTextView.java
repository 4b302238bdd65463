/*
 * Works like the bold text view but for the light weight. Construction loads the light font for
 * the saved conversation language. While auto font is on, each setText detects the language from
 * the trimmed text and swaps the typeface first. getPath prefers a theme font family's light font
 * over the per-language light paths.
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

public class CustomLightTextView extends AppCompatTextView {
    private boolean isAutoFont = true;

    public CustomLightTextView(Context context) {
        super(context);
        inti(context);
    }

    /**
     * When a font family is set, its light font serves all languages. Otherwise English or Arabic
     * light is chosen, and any other language gets the helper's fixed string, which callers skip
     * when null or empty. Without a family, the theme's fonts object is required.
     */
    private String getPath(Options.languages language) {
        String path;
        if (Theme.getInstance().getThemeModel().getColors().getFontsFamily() == null) {
            switch (language) {
                case english:
                    path = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishLight();
                    break;
                case arabic:
                    path = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicLight();
                    break;
                default:
                    path = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        } else {
            path = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getLight();
        }
        return path;
    }

    private void inti(Context context) {
        if (!isInEditMode()) {
            // Font padding is cleared even when no custom typeface ends up loading.
            setIncludeFontPadding(false);

            Options options = new Options(context);
            Options.languages language = options.getConversationLanguage();

            String assetsPath = getPath(language);
            if (assetsPath != null && !assetsPath.isEmpty()) {
                // createFromAsset throws RuntimeException when the asset is missing, so a wrong
                // theme path makes view construction fail.
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), assetsPath);
                setTypeface(customFont);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Language is detected on the trimmed text, so leading or trailing whitespace does not
        // affect the choice. The untrimmed text is still what gets displayed. Null text skips
        // detection.
        if (isAutoFont && text != null)
            setTypeFace(LorvezaTools.checkLanguage(text.toString().trim()));
        super.setText(text, type);
    }

    /**
     * Public so callers can choose the language themselves while auto font is off. It returns
     * without change when the path is null or empty.
     */
    public void setTypeFace(Options.languages language) {
        String path = getPath(language);
        if (path == null || path.isEmpty())
            return;
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), path);
        setTypeface(customFont);
    }

    public CustomLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    /**
     * With auto font off, setText keeps whatever typeface was last applied.
     */
    public void setAutoFont(boolean autoFont) {
        isAutoFont = autoFont;
    }
}
