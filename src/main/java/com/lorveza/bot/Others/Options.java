package com.lorveza.bot.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorveza.bot.Util.PreferencesKeys;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.UUID;

/**
 * The conversation's stored options: the bot (recipient) for each language, the conversation
 * language, this device's sender id, the host's token and the first-run flag. The recipient and
 * sender ids live in the private preference file that ConvertMessage reads them from.
 */
public class Options {

    public enum languages {english, arabic, russian, germany, chinese}

    private static final String RECIPIENT_PREFIX = "RECIPIENT_";
    private static final String CONVERSATION_LANGUAGE = "CONVERSATION_LANGUAGE";
    private static final String LAST_TOKEN = "LAST_TOKEN";
    private static final String FIRST_RUN = "FIRST_RUN";

    private final SharedPreferences chatPreferences;
    private final SharedPreferences mainPreferences;

    public Options(Context context) {
        chatPreferences = context.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE);
        mainPreferences = context.getSharedPreferences(PreferencesKeys.MAIN_SHARED_KEY, Context.MODE_PRIVATE);
        // The sender id names this installation to the bot; it is made once and kept.
        if (chatPreferences.getString(senderKey(), "").isEmpty())
            chatPreferences.edit().putString(senderKey(), UUID.randomUUID().toString()).apply();
    }

    private static String senderKey() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~|");
    }

    private static String recipientKey() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~s");
    }

    /**
     * Stores the bot that answers in this language, and makes it and the language the current
     * conversation's.
     */
    public void setRecipientId(String recipientId, languages language) {
        chatPreferences.edit()
                .putString(RECIPIENT_PREFIX + language.name(), recipientId)
                .putString(recipientKey(), recipientId)
                .putString(CONVERSATION_LANGUAGE, language.name())
                .apply();
    }

    /** The current conversation's bot; empty when none was set. */
    public String getRecipientId() {
        return chatPreferences.getString(recipientKey(), "");
    }

    /** The bot stored for this language; empty when none was set. */
    public String getRecipientId(languages language) {
        return chatPreferences.getString(RECIPIENT_PREFIX + language.name(), "");
    }

    public String getSenderId() {
        return chatPreferences.getString(senderKey(), "");
    }

    public languages getConversationLanguage() {
        try {
            return languages.valueOf(chatPreferences.getString(CONVERSATION_LANGUAGE, languages.english.name()));
        } catch (IllegalArgumentException e) {
            return languages.english;
        }
    }

    /**
     * Switches the conversation to this language, and to its bot when one is stored for it.
     */
    public void setConversationLanguage(languages language) {
        SharedPreferences.Editor editor = chatPreferences.edit().putString(CONVERSATION_LANGUAGE, language.name());
        String recipient = getRecipientId(language);
        if (!recipient.isEmpty())
            editor.putString(recipientKey(), recipient);
        editor.apply();
    }

    /** The host's token as last sent to the bot. */
    public String getLastToken() {
        return mainPreferences.getString(LAST_TOKEN, "");
    }

    public void setLastToken(String token) {
        mainPreferences.edit().putString(LAST_TOKEN, token).apply();
    }

    /** The host's newest token, waiting to be sent with the next message. */
    public String getUpdatedToken() {
        return mainPreferences.getString(PreferencesKeys.UPDATE_TOKEN_KEY, "");
    }

    public void UpdateToken(String token) {
        mainPreferences.edit()
                .putString(PreferencesKeys.UPDATE_TOKEN_KEY, token)
                .putLong(PreferencesKeys.UPDATE_TOKEN_DATE, System.currentTimeMillis())
                .apply();
    }

    public boolean isFirstRun() {
        return mainPreferences.getBoolean(FIRST_RUN, true);
    }

    public void firstRunDone() {
        mainPreferences.edit().putBoolean(FIRST_RUN, false).apply();
    }
}
