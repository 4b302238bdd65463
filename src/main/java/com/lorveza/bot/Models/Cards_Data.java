package com.lorveza.bot.Models;

import java.util.ArrayList;

/**
 * One card of a carousel or menu: its type (the prefix of the title the bot sent), text, title,
 * image url and buttons (null when the card has none).
 */
public class Cards_Data {

    private String cardType;
    private String text;
    private String title;
    private String url;
    private ArrayList<Cards_buttons_Data> buttons_list;

    public Cards_Data(String cardType, String text, String title, String url, ArrayList<Cards_buttons_Data> buttons_list) {
        this.cardType = cardType;
        this.text = text;
        this.title = title;
        this.url = url;
        this.buttons_list = buttons_list;
    }

    public String getCardType() {
        return cardType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<Cards_buttons_Data> getButtons_list() {
        return buttons_list;
    }
}
