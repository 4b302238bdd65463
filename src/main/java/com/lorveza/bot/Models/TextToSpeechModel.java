package com.lorveza.bot.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The voice service's answer: a status and the url of the spoken audio file.
 */
@Keep
public class TextToSpeechModel {
    @SerializedName("status")
    private String status;
    @SerializedName("file")
    private String file;

    public String getStatus() {
        return status;
    }

    public String getFile() {
        return file;
    }
}
