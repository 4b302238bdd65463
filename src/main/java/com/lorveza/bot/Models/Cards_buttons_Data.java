package com.lorveza.bot.Models;

/**
 * A card's button: its type (web url, phone number, postback ...), the url it opens, its title and
 * the payload sent back to the bot when it is pressed (getExtra).
 */
public class Cards_buttons_Data {

    private String type;
    private String url;
    private String title;
    private String extra;

    public Cards_buttons_Data(String type, String url, String title, String extra) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }
}
