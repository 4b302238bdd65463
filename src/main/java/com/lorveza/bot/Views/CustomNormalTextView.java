/*
 * Text view that loads its typeface from the app's assets. The asset path depends on the current
 * theme's font settings, a language and a weight. On construction it applies the regular font for
 * the conversation language stored in Options. After that, each non-null text given to setText is
 * checked for its language and the font is switched to match, unless auto font has been turned
 * off. setFontStyle reapplies the font for the new weight using the stored conversation language.
 * When the theme has a font family, that family is used instead of the per-language fonts.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomNormalTextView extends AppCompatTextView {

    /**
     * Read on every setText. When false, text changes leave the current typeface as it is.
     */
    private boolean isAutoFont = true;
    /**
     * Weight used by mTypeFace. Construction always applies the regular weight, so another value
     * only takes effect on the next setTypeFace call.
     */
    private ChatEnums.FontStyle fontStyle = ChatEnums.FontStyle.REGULAR;
    public CustomNormalTextView(Context context) {
        super(context);
        inti(context);
    }

    /**
     * Nothing is applied in the layout editor preview. It picks the regular path by the same rules
     * as the first half of mTypeFace, without the weight override. A null or empty path keeps the
     * default typeface.
     */
    private void inti(Context context) {
        if (!isInEditMode()) {
            setIncludeFontPadding(false);
            Options.languages appLanguages=new Options(context).getConversationLanguage();
            String mPath="";
            if(Theme.getInstance().getThemeModel().getColors().getFontsFamily()==null){
                switch (appLanguages){
                    case english:
                        mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular();
                        break;
                    case arabic:
                        mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular();
                        break;
                    default:
                        mPath = StringDecrypter.decrypt("}x");
                        break;
                }
            }else{
                mPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getRegular();
            }

            if (mPath != null && !mPath.isEmpty()) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), mPath);
                setTypeface(tf);
            }
        }
    }

    /**
     * Starts from the regular path and, for LIGHT or BOLD, replaces it with the matching weight.
     * Example: with no font family, language arabic and style BOLD, the result is getArabicBold().
     * Any language other than english or arabic keeps the default regular path, because the weight
     * switch has no default branch. Any style other than LIGHT or BOLD also keeps the regular
     * path.
     */
    private String mTypeFace(Options.languages appLanguages){
        String mPath="";
        if(Theme.getInstance().getThemeModel().getColors().getFontsFamily()==null){
            switch (appLanguages){
                case english:
                    mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular();
                    break;
                case arabic:
                    mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular();
                    break;
                default:
                    mPath = StringDecrypter.decrypt("}x");
                    break;
            }
        }else{
            mPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getRegular();
        }

        if(fontStyle!= ChatEnums.FontStyle.REGULAR){
            if(Theme.getInstance().getThemeModel().getColors().getFontsFamily()==null){
                switch (appLanguages){
                    case english:
                        if(fontStyle== ChatEnums.FontStyle.LIGHT){
                            mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishLight();
                        }else if(fontStyle== ChatEnums.FontStyle.BOLD){
                            mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishBold();
                        }
                        break;
                    case arabic:
                        if(fontStyle== ChatEnums.FontStyle.LIGHT){
                            mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicLight();
                        }else if(fontStyle== ChatEnums.FontStyle.BOLD){
                            mPath = Theme.getInstance().getThemeModel().getColors().getFonts().getArabicBold();
                        }
                        break;
                }
            }else{
                if(fontStyle== ChatEnums.FontStyle.LIGHT){
                    mPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getLight();
                }else if(fontStyle== ChatEnums.FontStyle.BOLD){
                    mPath = Theme.getInstance().getThemeModel().getColors().getFontsFamily().getFonts().getBold();
                }
            }
        }

        return mPath;
    }
    /**
     * Uses the stored conversation language, not the language of the current text. A later setText
     * with auto font on may therefore switch to another language's font.
     */
    public void setFontStyle(ChatEnums.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
        setTypeFace(new Options(getContext()).getConversationLanguage());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // The language is detected from the new text; null text skips detection.
        // Field initializers run only after the superclass constructor returns. If setText runs
        // during construction, isAutoFont is still false and no font is applied; inti sets it
        // afterwards.
        if (isAutoFont && text != null) {
            setTypeFace(LorvezaTools.checkLanguage(text.toString()));
        }
        super.setText(text, type);
    }

    /**
     * A null or empty path from mTypeFace leaves the current typeface unchanged.
     * Typeface.createFromAsset reads the path relative to the app's assets folder.
     */
    public void setTypeFace(Options.languages language) {
        String mPath =mTypeFace(language);
        if (mPath != null && !mPath.isEmpty()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), mPath);
            setTypeface(tf);
        }
    }

    public CustomNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(context);
    }

    /**
     * Affects only later setText calls. The font already applied is kept.
     */
    public void setAutoFont(boolean autoFont) {
        isAutoFont = autoFont;
    }
}
