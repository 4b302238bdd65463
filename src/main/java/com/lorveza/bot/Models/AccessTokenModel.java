package com.lorveza.bot.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An access-token service's answer.
 */
@Keep
public class AccessTokenModel {
    @SerializedName("access_token")
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
