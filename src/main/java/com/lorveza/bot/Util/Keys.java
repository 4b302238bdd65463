/*
 * Holds app-wide static configuration that any caller may read or overwrite: integer codes,
 * language settings, service endpoints and voice names, an authentication map, a token, and
 * interaction and speech flags. Most string values come from calls to the imported class's static
 * method at class initialization, and several fields copy SENDER_ID.
 */
package com.lorveza.bot.Util;

import com.lorveza.bot.Others.Options;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashMap;
import java.util.Map;

public class Keys {

    public static int SCAN_DOCUMENT_KEY = 1001;
    public static int Face_Detection = 222;
    public static String LANGUAGE = ChatEnums.SRLanguages.English.getLanguage();
    public static String VOICE_LANGUAGE = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsys");
    public static Options.languages CONVERSATION_LANGUAGE = Options.languages.english;
    public static String DefaultReferral = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{z");
    public static int THEME = 0;
    public static String SENDER_ID = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    /**
     * Copies SENDER_ID's reference at class initialization; reassigning SENDER_ID later leaves
     * this and the other copies below unchanged. Java rejects a forward reference to SENDER_ID
     * here, so these lines must stay after it.
     */
    public static String BOT_ID = SENDER_ID;
    public static String LORVEZA_BASE_URL = SENDER_ID;
    public static String VOICE_BASE_URL = SENDER_ID;
    public static String Video_URL = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{y");
    public static String MediaUploadUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{x");
    public static String Auth_URL = SENDER_ID;
    public static String HelpPageServiceUrl = SENDER_ID;
    public static String MessagingServiceUrl = SENDER_ID;
    public static String VoiceServiceUrl = SENDER_ID;
    public static String RatingUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{\u007f");
    public static String RatingFormUrl = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{~");
    public static String LOGGING_URL = SENDER_ID;
    public static String PRE_CHAT_FORM_URL = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{}");
    public static String VoiceNameArabic = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{|");
    public static String VoiceNameEnglish = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{s");
    public static String VoiceNameRussian = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{r");
    public static String VoiceNameGermany = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fut{");
    public static String VoiceNameChinese = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007futz");
    /**
     * Starts empty; every caller shares this one map through the static field.
     */
    public static Map<String, String> auths = new HashMap<String, String>();
    public static String token = SENDER_ID;
    /**
     * The three flags below start false and keep whatever a caller last wrote until it is changed
     * again.
     */
    public static boolean DID_USER_INTERACT = false;
    public static boolean MUTE_TTS = false;
    public static boolean MUTE_TTS_ONCE = false;
}
