package com.lorveza.bot.Others;

/**
 * The kinds of chat screen the SDK can open.
 */
public class BotInitializer {

    public enum UiType {VoiceChatBot, TextChatBot}
}
