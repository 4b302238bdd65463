package com.lorveza.bot.Others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Settings {

    /**
     * DETECTS THE LANGUAGE OF THE USER'S MESSAGE AND SETS THE BOT'S VOICE LANGUAGE AND LANGUAGE
     * NOTE : WITH LESS THAN THREE ADDED LANGUAGES ONLY "ARABIC" AND "ENGLISH" ARE DETECTED, OTHERWISE
     * "ARABIC", "ENGLISH", "RUSSIAN", "GERMANY" AND "CHINESE"; WHILE THE VOICE LANGUAGE SET FOR GERMAN
     * TEXT IS ACTIVE, NOTHING IS CHANGED
     *
     * @param incomeText the user's message
     * @param removeURl  whether links are removed from the message first
     * @param htmlTag    whether HTML tags are removed from the message first
     * @return the cleaned message
     */
    public static String detectLanguage(String incomeText, boolean removeURl, boolean htmlTag) {

        if (htmlTag) {
            incomeText = LorvezaTools.removeHtmlTags(incomeText);
        }

        if (removeURl) {
            incomeText = removeUrl(incomeText);
        }

        // Patterns are rebuilt on each call. The first matching branch wins, so text holding any
        // Arabic letter is treated as Arabic even when it also holds other scripts.
        Pattern arabic = Pattern.compile("[\\u0600-\\u06ff]|[\\u0750-\\u077f]|[\\ufb50-\\ufc3f]|[\\ufe70-\\ufefc]");
        Pattern chinese = Pattern.compile("[\\u3000\\u3400-\\u4DBF\\u4E00-\\u9FFF]");
        Pattern russian = Pattern.compile("[\\u0401\\u0451\\u0410-\\u044f]");
        Pattern german = Pattern.compile("[öäüÖÄÜß]");

        // With fewer than three added languages only two outcomes exist: Arabic when an Arabic
        // letter is found, otherwise English.
        if (Theme.getInstance().getSettingsModel().getAddedLanguages().size() < 3) {
            if (arabic.matcher(incomeText).find()) {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsy|");
                Keys.LANGUAGE = ChatEnums.SRLanguages.Arabic.getLanguage();
            } else {
                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsys");
                Keys.LANGUAGE = ChatEnums.SRLanguages.English.getLanguage();
            }
        } else if (!Keys.VOICE_LANGUAGE.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsz{"))) {
            if (arabic.matcher(incomeText).find()) {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsy|");
                Keys.LANGUAGE = ChatEnums.SRLanguages.Arabic.getLanguage();
            } else if (russian.matcher(incomeText).find()) {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsyr");
                Keys.LANGUAGE = ChatEnums.SRLanguages.Russian.getLanguage();
            } else if (german.matcher(incomeText).find()) {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsz{");
                Keys.LANGUAGE = ChatEnums.SRLanguages.Germany.getLanguage();
            } else if (chinese.matcher(incomeText).find()) {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fszz");
                Keys.LANGUAGE = ChatEnums.SRLanguages.Chinese.getLanguage();
            } else {

                Keys.VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsys");
                Keys.LANGUAGE = ChatEnums.SRLanguages.English.getLanguage();
            }
        }
        return incomeText;
    }


    /**
     * Returns the activity class to open for the chat; the voice chat bot always uses ChatBotMainActivity.
     *
     * @param notificationActivity the requested activity class, ChatBotMainActivity when null
     * @return the activity class to open
     */
    public static Class getChatClass(Class notificationActivity) {
        if (notificationActivity == null)
            notificationActivity = ChatBotMainActivity.class;
        BotInitializer.UiType ui = ChatEnums.ChatBotType;
        // The voice chat bot always opens ChatBotMainActivity, whatever class was requested.
        if (ui != null && ui == BotInitializer.UiType.VoiceChatBot) {
            notificationActivity = ChatBotMainActivity.class;
        }

        return notificationActivity;
    }


    /**
     * Returns true without any lookup when the theme turns the check off. Returns false when there
     * is no active network.
     */
    public static boolean isConnected(Context c) {

        if (Theme.getInstance().getThemeModel().isCheckInternetConnection()) {
            ConnectivityManager cm =
                    (ConnectivityManager) c.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs|"));

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnected();
        } else {
            return true;
        }
    }

    /**
     * Each match is replaced throughout the string and the result is trimmed after every
     * replacement.
     */
    private static String removeUrl(String commentstr) {
        String urlPattern = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvyx");
        Pattern p = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(commentstr);
        int i = 0;
        while (m.find()) {
            commentstr = commentstr.replaceAll(Pattern.quote(m.group()), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")).trim();
            i++;
        }


        return commentstr;
    }


}
