/*
 * An EditText that loads the theme's regular-weight typeface from app assets. Unlike the text
 * views, auto font starts off, so only the construction-time choice for the saved conversation
 * language applies. After setAutoFont(true), each setText detects the language again. The path
 * choice is written out in both inti and setTypeFace.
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

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTextNormal extends AppCompatEditText {
    /**
     * This is also false while the superclass constructor runs, because field initializers run
     * after super().
     */
    private boolean isAutoFont = false;

    public CustomEditTextNormal(Context context) {
        super(context);
        inti(context);
    }

    private void inti(Context context) {
        if (!isInEditMode()) {
            Options options = new Options(context);
            Options.languages language = options.getConversationLanguage();
            String assetsPath;
            // A theme font family wins, and its regular font serves every language. Without one,
            // English and Arabic read per-language paths, and any other language gets the helper's
            // fixed string.
            if (Theme.getInstance().getThemeModel().getColors().getFontsFamily() == null) {
                switch (language) {
                    case english:
                        // Here a missing fonts object falls back to the helper's fixed string;
                        // setTypeFace makes no such check.
                        assetsPath =
                                Theme.getInstance().getThemeModel() != null && Theme.getInstance().getThemeModel().getColors().getFonts() != null
                                        ? Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular()
                                        : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                        break;
                    case arabic:
                        assetsPath =
                                Theme.getInstance().getThemeModel() != null && Theme.getInstance().getThemeModel().getColors().getFonts() != null
                                        ? Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular()
                                        : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                        break;
                    default:
                        assetsPath = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                }
            } else {
                assetsPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getRegular();
            }
            // Font padding is cleared only when a custom typeface loads. The text views clear it
            // before checking the path.
            if (assetsPath != null && !assetsPath.isEmpty()) {
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), assetsPath);
                setIncludeFontPadding(false);
                setTypeface(customFont);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // With auto font on, the typeface is chosen from the language of the untrimmed text before
        // super.setText, so the text is laid out with it.
        if (isAutoFont && text != null)
            setTypeFace(LorvezaTools.checkLanguage(text.toString()));
        super.setText(text, type);
    }

    /**
     * Applies inti's path choice to an explicit language and returns quietly on a null or empty
     * path. Without a font family it calls getFonts() directly, so the theme must supply that
     * object.
     */
    public void setTypeFace(Options.languages language) {
        String assetsPath;
        if (Theme.getInstance().getThemeModel().getColors().getFontsFamily() == null) {
            switch (language) {
                case english:
                    assetsPath = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular();
                    break;
                case arabic:
                    assetsPath = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular();
                    break;
                default:
                    assetsPath = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        } else {
            assetsPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getRegular();
        }
        if (assetsPath != null && !assetsPath.isEmpty()) {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), assetsPath);
            setIncludeFontPadding(false);
            setTypeface(customFont);
        }
    }

    public CustomEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomEditTextNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    /**
     * Turning it on makes later setText calls pick the typeface again.
     */
    public void setAutoFont(boolean autoFont) {
        isAutoFont = autoFont;
    }
}
