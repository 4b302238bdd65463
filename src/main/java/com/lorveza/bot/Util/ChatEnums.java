package com.lorveza.bot.Util;

import com.lorveza.bot.Others.BotInitializer;

import okhttp3.MediaType;

/**
 * The SDK's shared enums.
 */
public class ChatEnums {

    /**
     * Which chat screen the notifications open; unset means the caller's choice.
     */
    public static BotInitializer.UiType ChatBotType;

    /**
     * Languages of speech recognition, each with its locale tag.
     */
    public enum SRLanguages {
        English("en-US"), Arabic("ar-SA"), Russian("ru-RU"), Germany("de-DE"), Chinese("zh-CN");

        private final String language;

        SRLanguages(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }
    }

    public enum MessageType {text, card, location, media}

    /**
     * Kinds of uploaded file, each with the media type of its multipart body.
     */
    public enum FileType {
        Image("image/*"), Audio("audio/*"), Video("video/*"), File("application/octet-stream");

        private final String type;

        FileType(String type) {
            this.type = type;
        }

        public MediaType getType() {
            return MediaType.parse(type);
        }
    }

    public enum ChatType {voice, text}

    public enum FontStyle {REGULAR, BOLD, LIGHT}
}
