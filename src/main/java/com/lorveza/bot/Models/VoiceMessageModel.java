/*
 * Pairs a message string with a flag that says whether the string is SSML markup, so that
 * consumers know whether to treat it as markup or as plain text.
 */
package com.lorveza.bot.Models;

public class VoiceMessageModel {

    private String message;
    private boolean isSSML;

    public VoiceMessageModel(String message, boolean isSSML) {
        this.message = message;
        this.isSSML = isSSML;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSSML() {
        return isSSML;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSSML(boolean SSML) {
        isSSML = SSML;
    }

}
