/*
 * Prepares and launches the chat from a Kony app. Static setters first fill Keys with service URLs
 * and JWT values and fill botIds. connLorveza then picks the bot by language, validates the URLs,
 * writes a fixed theme, registers a data listener, stores the user parameters and starts
 * ChatBotMainActivity. All state sits in static fields and in the Keys, Theme and ProfileData
 * singletons, so setters must run before connLorveza, and each connLorveza call replaces the
 * stored Kony function, the listener and the parameters. When the chat later calls createPost, the
 * listener runs that function, keeps the completion listener and finishes the activity.
 */
package com.lorveza.bot.Others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Views.BottomView;
import com.fenrevan.mename.Logger;
import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

/**
 * Static configuration entry point. The URL and bot-id setters write into Keys and static fields,
 * and connLorveza reads them, applies a fixed theme and starts the chat.
 */
public class LorvezaConfig extends AppCompatActivity {

    /**
     * Made with new by getInstance rather than launched by Android, so it only serves as a
     * receiver for the instance icon helpers.
     */
    private static LorvezaConfig instance;
    /**
     * Empty until set_BotIds is called, and connLorveza returns early while it is. Index 0 holds
     * the Arabic bot and index 1 the English bot.
     */
    private static String[] botIds = new String[]{};
    /**
     * Written by the createPost listener that connLorveza registers, and null until that listener
     * first runs.
     */
    public static Listeners.CompletionListener mCompletionListener;

    public LorvezaConfig() {
        super();
    }

    //region private functions


    private static boolean checkUrls(Context context) {
        // Checks seven Keys values in a fixed order and stops at the first empty one, shows its
        // message in a long Toast and returns false. For example, with the base URL set but
        // VOICE_BASE_URL empty, only the second message appears. A null value throws at isEmpty
        // instead of counting as empty.
        if (Keys.LORVEZA_BASE_URL.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwxx"));
            return false;
        } else if (Keys.VOICE_BASE_URL.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwx\u007f"));
            return false;
        } else if (Keys.MessagingServiceUrl.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwx~"));
            return false;
        } else if (Keys.VoiceServiceUrl.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwx}"));
            return false;
        } else if (Keys.LOGGING_URL.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwx|"));
            return false;
        } else if (Keys.Auth_URL.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwxs"));
            return false;
        } else if (Keys.HelpPageServiceUrl.isEmpty()) {
            UrlCheck(context, StringDecrypter.decrypt("}\u007fwxr"));
            return false;
        }
        return true;
    }

    //endregion


    //region misc
    public static LorvezaConfig getInstance() {

        // Creates the holder on the first call and returns that same object on every later call.
        if (instance == null)
            instance = new LorvezaConfig();
        return instance;
    }

    /**
     * Function handed to connLorveza. It runs when the chat's data listener receives createPost.
     */
    private static Function callBackFun;
    //endregion

    private static void UrlCheck(Context context, String s) {
        // Shows the given text for the long Toast duration, using whatever context the caller
        // passes, here the Kony app context.
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    public static String connLorveza(String language, String userName, int selectedBot, Function callBackFun) {

        // These six values are computed before the try and are reused below in several theme
        // setters. white also serves as the header placeholder and as the return value when the
        // URL check fails.
        String blue4 = StringDecrypter.decrypt("}\u007fp|{");
        String white = StringDecrypter.decrypt("}x");
        String purple2 = StringDecrypter.decrypt("}\u007fr\u007f|");
        String blue_txt = StringDecrypter.decrypt("}\u007fwy{");
        String blue_bkg = StringDecrypter.decrypt("}\u007fwyz");
        String txt_color = StringDecrypter.decrypt("}x{ts");
        // Everything below is inside one try, so any exception, such as a null language at the
        // equals call or a null Keys URL in checkUrls, is returned to the caller as e.toString()
        // instead of propagating.
        try {

            // Stored first, so the createPost listener, which reads this static field when it
            // runs, uses the function from the latest call even if this call later returns early.
            LorvezaConfig.callBackFun = callBackFun;
            LorvezaConfig.getInstance();
            Context context = KonyMain.getAppContext();
            if (context != null) {
                com.lorveza.bot.Theme.ThemeModel lorvezaTheme = Theme.getInstance().getDefaultTheme(1);

                // Both headers get the same placeholder, so they differ only in the texts fixed
                // inside setHeader and setHeaderAr.
                LorvezaConfig.setHeaderAr(white);
                LorvezaConfig.setHeader(white);


                // English with botIds[1] is the default, and only a language equal to the
                // decrypted value switches to Arabic with botIds[0]. For example, after
                // set_BotIds("a", "e"), any other language picks "e".
                Options.languages BotLang = Options.languages.english;
                // set_BotIds always builds two entries, so once it has run both indexes used below
                // exist. Before that the array is empty and this returns a fixed decrypted
                // message.
                if (botIds.length == 0) return StringDecrypter.decrypt("}\u007fwyy");
                String bId = botIds[1];
                if (language.equals(StringDecrypter.decrypt("}\u007fwyx"))) {
                    BotLang = Options.languages.arabic;
                    bId = botIds[0];
                }
                Options options = new Options(context);
                // The recipient is set before the URL check, so it stays stored even when
                // checkUrls fails and the method returns white.
                options.setRecipientId(bId, BotLang);

                if (!checkUrls(context)) return white;

                //region Theme settings
                lorvezaTheme.setAutoListining(true);
                // These calls run on every connLorveza and write fixed values into the model
                // returned by getDefaultTheme(1).
                lorvezaTheme.setEnableTTS(true);


                lorvezaTheme.setAddMuteButton(true);
                lorvezaTheme.setSwitchableInputs(true);
                lorvezaTheme.setAddHeader(true);
                lorvezaTheme.setUseBackgroundLocation(true);
                lorvezaTheme.setAddHelpPage(true);

                lorvezaTheme.setBottomViewType(BottomView.BottomViewType.newDesign);

                lorvezaTheme.setEnableLogging(true);

                lorvezaTheme.getColors().setToolbarColor(blue_bkg, blue_bkg, StringDecrypter.decrypt("}\u007fwy\u007f"));
                lorvezaTheme.getColors().setStatusbarColor(blue_bkg);
                lorvezaTheme.getColors().setBottomBarColor(StringDecrypter.decrypt("usux"));
                lorvezaTheme.getColors().setMainBackground(blue_bkg);
                lorvezaTheme.getColors().getMainBackground().setImageBackground(StringDecrypter.decrypt("}\u007fwy~"));
                lorvezaTheme.getColors().setMainColor(txt_color);
                lorvezaTheme.getColors().setMenuBubblesColor(blue_txt, txt_color);

                lorvezaTheme.getColors().setMicColors(blue_txt, blue_txt, txt_color);

                lorvezaTheme.getColors().setChoicesColor(txt_color, txt_color);


                lorvezaTheme.getColors().setBotBubbleBackgroundColor(StringDecrypter.decrypt("}\u007fwy}"));
                lorvezaTheme.getColors().setBotBubbleTextColor(txt_color);


                lorvezaTheme.getColors().setUserBubbleTextColor(txt_color);
                lorvezaTheme.getColors().setUserBubbleBackgroundColor(blue_txt);

                lorvezaTheme.getSizesAndMeasures().setBotBubbleCorners(50, true);
                lorvezaTheme.getSizesAndMeasures().setUserBubbleCorners(50, true);
                lorvezaTheme.getSizesAndMeasures().setTextBubblePadding_TB(12);

                lorvezaTheme.getSizesAndMeasures().setChatSideMargin(30);


                //region Carousel and buttons themeing


                lorvezaTheme.getColors().getCardColors().setCarouselTitleColor(txt_color);
                lorvezaTheme.getColors().getCardColors().setCarouselSubTitleColor(txt_color);
                lorvezaTheme.getColors().getCardColors().setCarouselCardBackground(blue_txt);

                lorvezaTheme.getColors().getCardColors().getCardButtons().setCarouselButtonsMargin(6);
                lorvezaTheme.getColors().getCardColors().getCardButtons().setCarouselButtonsBackground(purple2);
                lorvezaTheme.getColors().getCardColors().getCardButtons().setButtons(purple2, txt_color, txt_color);
                lorvezaTheme.getColors().getCardColors().setCarouselCardBorderColor(blue4);

                lorvezaTheme.getColors().getCardColors().setCarouselCardGradient(blue_bkg);
                lorvezaTheme.getColors().getCardColors().getCardButtons().setTextSize(13);

                lorvezaTheme.getColors().getCardColors().setCarouselCardInternalPadding(0);

                lorvezaTheme.getSizesAndMeasures().setCardsRadius(15);
                //endregion

                //region Menu themeing
                lorvezaTheme.getColors().getCardColors().setMenuBackgroundColor(purple2);
                lorvezaTheme.getColors().getCardColors().setMenuCardBackground(purple2);
                lorvezaTheme.getColors().getCardColors().setMenuTitleColor(txt_color);
                lorvezaTheme.getColors().getCardColors().setInListMenuCards(true);
                lorvezaTheme.getColors().getCardColors().setRemoveMenuCardsOnSelect(false);
                //endregion

                lorvezaTheme.getColors().setInputHintColor(blue4);
                lorvezaTheme.getColors().setInputTextColor(txt_color);
                lorvezaTheme.getColors().setInputBackgroundColor(StringDecrypter.decrypt("}\u007fr{y"));

                lorvezaTheme.getSizesAndMeasures().setHeaderTopMargine(40);
                lorvezaTheme.getSizesAndMeasures().setHeaderImageSize(0);


                //region Header native Icons

                lorvezaTheme.getIcons().setLeftSideIcons(ThemeModel.IconType.Info, ThemeModel.IconType.Mute);
                lorvezaTheme.getIcons().setRightSideIcons(ThemeModel.IconType.Close);

                lorvezaTheme.getIcons().setIconsSet(2);

                //endregion


                //region Location & media contexts

                lorvezaTheme.setPermissionTitleName("“Northwind Banking”");

                lorvezaTheme.setRecordingPermissionMessage(StringDecrypter.decrypt("}\u007fwy|"), "يتطلب Northwind Banking الوصول إلى الميكروفون لإجراء معاملاتك المصرفية من خلال الصوت.");
                lorvezaTheme.setFineLocationPermissionMessage(StringDecrypter.decrypt("}\u007fwys"), "يتطلب Northwind Banking الوصول إلى موقعك للبحث عن أقرب الفروع و الصرافات");
                //endregion

                lorvezaTheme.getColors().setFontsFamily(ThemeModel.FontsFamily.Cairo);


                //endregion
                Logger.log(StringDecrypter.decrypt("}\u007fwyr"), StringDecrypter.decrypt("}\u007fwz{"));


                //region data listener
                Listeners mListeners = new Listeners();
                // The listener is stored on the ProfileData singleton, so each connLorveza call
                // replaces the previous one.
                mListeners.setLorvezaDataListener(new Listeners.PassingDataListener() {
                    @Override
                    public void createPost(Activity activity, Map<String, Object> postsBody, Listeners.CompletionListener mCompletionListener) {

                        // The Kony function runs first with a null argument inside its own try, so
                        // a failure there is only logged, and the completion listener is still
                        // stored and the activity still finished.
                        Logger.log(StringDecrypter.decrypt("}\u007fvys"), StringDecrypter.decrypt("}\u007fvyr"));

                        try {
                            LorvezaConfig.callBackFun.execute(null);
                        } catch (Exception e) {
                            Logger.log(StringDecrypter.decrypt("}\u007fvz{"), StringDecrypter.decrypt("}\u007fvz{"), e);
                        }

                        // Although written through getInstance(), the field is static, so this
                        // sets LorvezaConfig.mCompletionListener for every reader.
                        getInstance().mCompletionListener = mCompletionListener;
                        // This line sits outside the try, so a null activity throws here after the
                        // completion listener has already been stored.
                        activity.finish();

                    }
                });

                //endregion

                //region params
                ProfileData profileData = ProfileData.getInstance();
                // A new map on each call holds language, userName and selectedBot (boxed as an
                // Integer) under three decrypted keys, and setParamsList hands it to the
                // ProfileData singleton.
                Map<String, Object> paramsList = new HashMap<>();
                paramsList.put(StringDecrypter.decrypt("}\u007fwzz"), language);
                paramsList.put(StringDecrypter.decrypt("}\u007fwzy"), userName);
                paramsList.put(StringDecrypter.decrypt("}\u007fwzx"), selectedBot);
                profileData.setParamsList(paramsList);
                //endregion

                Intent intent = new Intent(context, ChatBotMainActivity.class);
                // Android requires this flag when the starting context is not an Activity, and
                // this context comes from KonyMain.getAppContext.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Only a successful launch returns this value. The other exits return another
                // decrypted message, the white value, a fixed text or an exception string, so
                // callers must compare the result.
                return StringDecrypter.decrypt("y~w");
            } else {
                return "Lorveza Did not Started Successfully regarding to Context Null. Please try agian";
            }

        } catch (Exception e) {
            return e.toString();
        }
    }

    //region JWT Auth

    public static void setJWTAuthParameters(String key, String value) {
        // Stores key and value under two fixed decrypted entries of Keys.auths, with no check on
        // either value.
        Keys.auths.put(StringDecrypter.decrypt("}\u007fwz}"), key);
        Keys.auths.put(StringDecrypter.decrypt("}\u007fwz|"), value);
    }

    public static String[] getBotIds() {
        // Returns the live array, not a copy, so writing into it changes the ids connLorveza uses.
        return botIds;
    }

    public static void setHeader(Object placeHolder) {
        // Registers the English header from a literal title and a decrypted subtitle, and passes
        // placeHolder through unchanged as an Object.
        Theme.getInstance().getThemeModel().getColors().addHeader(Options.languages.english, "“Hi, I'm Nori!”", StringDecrypter.decrypt("}\u007fwz~"), placeHolder);
    }

    public static void setHeaderAr(Object placeHolder) {
        // Arabic counterpart of setHeader, with both title and subtitle fixed literals.
        Theme.getInstance().getThemeModel().getColors().addHeader(Options.languages.arabic, "“مرحبا, انا نوري!”", "يمكنك الضغط على زر المايكرفون ادنا لكي تتحدث معي و تسألني اي سؤال", placeHolder);
    }
    //endregion

    //region getters and Setters

    public static void set_BotIds(String arabicBot, String englishBot) {
        // Order matters: Arabic first, English second, matching the indexes connLorveza reads.
        botIds = new String[]{arabicBot, englishBot};
    }

    /**
     * The path setters only store values. They must run before connLorveza, whose URL check reads
     * them.
     */
    public static void set_basePath(String BasePath) throws IllegalStateException {
        // The throws clause names an unchecked exception, so callers need no handler. The body
        // only assigns the value.
        Keys.LORVEZA_BASE_URL = BasePath;
    }

    public static void set_voiceBasePath(String BasePath) {
        Keys.VOICE_BASE_URL = BasePath;
    }

    public static void set_messagingServicePath(String Path) {
        Keys.MessagingServiceUrl = Path;
    }

    public static void set_voiceServicePath(String Path) {
        Keys.VoiceServiceUrl = Path;
    }

    public static void set_loggingServicePath(String Path) {
        Keys.LOGGING_URL = Path;
    }

    public static void set_updateTokenUrl(String Path) {
        Keys.Auth_URL = Path;
    }

    public static void set_helpUrl(String Path) {
        Keys.HelpPageServiceUrl = Path;
    }

    public static void set_uploadUrl(String Path) {
        // Not part of checkUrls, so an empty value here does not stop connLorveza.
        Keys.MediaUploadUrl = Path;
    }

    //endregion

    //region helpers
    public void setCloseIcon(Drawable icRound) {
        // Each helper writes a drawable into the icons of Theme's shared model. Because they are
        // instance methods, they need an instance such as the one from getInstance().
        Theme.getInstance().getThemeModel().getIcons().setCloseIcon(icRound);
    }

    public void setMuteUnMuteIcons(Drawable muteDrawable, Drawable unMuteDrawable) {
        Theme.getInstance().getThemeModel().getIcons().setMuteIcon(muteDrawable, unMuteDrawable);
    }


    public void setHomeIcon(Drawable icRound) {
        Theme.getInstance().getThemeModel().getIcons().setHomeIcon(icRound);
    }

    public void setSettingsIcon(Drawable icRound) {
        Theme.getInstance().getThemeModel().getIcons().setSettingsIcon(icRound);
    }

    public void setKeyboardIcon(Drawable icRound) {
        Theme.getInstance().getThemeModel().getIcons().setKeyboardIcon(icRound);
    }

    public void setMicIcon(Drawable icMicDrawable) {
        Theme.getInstance().getThemeModel().getIcons().setMicIcon(icMicDrawable);
    }
    //endregion
}
