/*
 * Holds a message to speak and a mute flag, which stays false when the one-argument constructor is
 * used.
 */
package com.lorveza.bot.VoiceExperience;

public class VoiceModel {

    private String message;
    private boolean muteMessage = false;

    public VoiceModel(String message){
        this.message = message;
    }

    /**
     * TextToSpeech creates these with mute set to false.
     */
    public VoiceModel(String message, boolean mute){
        this.message = message;
        this.muteMessage = mute;
    }

    public boolean isMuteMessage() {
        return muteMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMuteMessage(boolean muteMessage) {
        this.muteMessage = muteMessage;
    }

}
