/*
 * Pairs a text with a payload string. The no-argument constructor leaves both null, while the
 * two-argument one takes text first, then payload.
 */
package com.lorveza.bot.Models;

public class Choices_Data {

    private String Text;

    private String Payload;

    public Choices_Data() {
    }

    public Choices_Data(String text, String payload) {
        Text = text;
        Payload = payload;
    }

    public String getPayload() {
        return Payload;
    }

    public String getText() {
        return Text;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }

    public void setText(String text) {
        Text = text;
    }
}
