/*
 * Opens the chat screen, either directly or through the pre-chat form screen, by starting an
 * activity from the given context.
 */
package com.lorveza.bot.Others;

import android.content.Context;
import android.content.Intent;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Activities.PrechatActivity;

public class Lorveza {
    public static void createConversation(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context passed in should be an Activity.
        Intent intent = new Intent(context, ChatBotMainActivity.class);
        context.startActivity(intent);
    }

    public static void createConversationWithPrechatForm(Context context) {
        Intent intent = new Intent(context, PrechatActivity.class);
        context.startActivity(intent);
    }
}
