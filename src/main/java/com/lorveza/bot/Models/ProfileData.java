package com.lorveza.bot.Models;

import com.lorveza.bot.MyListeners.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's profile as the bot gets it (Message sends getModel() as the referral), and the
 * host's listeners. One instance per process.
 */
public class ProfileData {

    public enum profileKeys {access_token}

    /** Bot answers in a row that asked for a human agent; see Get_Text. */
    public static int FAILURE_COUNTER = 0;

    private static ProfileData instance;

    public Listeners.PassingDataListener passingDataListener;
    public Listeners.liveChatTransfer liveChatTransferListener;
    public Listeners.HelpListClickCallback helpListClickCallback;
    public Listeners.onLocationFinishedCallback locationCallback;

    private final Map<String, Object> model = new HashMap<>();
    /** Keys the host set through setParamsList; they are sent once, then cleared. */
    private final List<String> customKeys = new ArrayList<>();

    private ProfileData() {
    }

    public static ProfileData getInstance() {
        if (instance == null)
            instance = new ProfileData();
        return instance;
    }

    /** Replaces the host's parameters (name, email, ...) with these. */
    public void setParamsList(Map<String, Object> params) {
        ClearCustomParams();
        model.putAll(params);
        customKeys.addAll(params.keySet());
    }

    public void addItem(profileKeys key, String value) {
        model.put(key.name(), value);
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public void ClearCustomParams() {
        for (String key : customKeys)
            model.remove(key);
        customKeys.clear();
    }
}
