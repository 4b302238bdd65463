package com.lorveza.bot.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The auth service's answer: the token sent with every later request.
 */
@Keep
public class TokenModel {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
