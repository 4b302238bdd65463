package com.lorveza.bot.Models.RatingModels;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The rating server's answer to a submitted form.
 */
@Keep
public class RatingResponseModel {
    @SerializedName("response")
    private boolean response;

    public boolean isResponse() {
        return response;
    }
}
