package com.lorveza.bot.Util;

/**
 * Types of card buttons that the SDK handles itself; any other type is sent back to the bot.
 */
public class CardsKeys {
    public static final String BUTTON_TYPE_WEB = "web_url";
    public static final String BUTTON_TYPE_PHONE = "phone_number";
    public static final String BUTTON_TYPE_EMAIL = "email";
}
