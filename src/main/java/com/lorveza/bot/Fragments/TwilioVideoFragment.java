/*
 * Inflates the fragment_twilio_video layout as its view and otherwise keeps default Fragment
 * behaviour, with onResume only passing through to the superclass.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

public class TwilioVideoFragment extends Fragment {
    private static final String CLIENT_NAME = "BotChat";
    private static final String ROOM_NAME = "BotRoom";
    private boolean disconnectedFromOnDestroy;
    private String ACCESS_TOKEN = StringDecrypter.decrypt("}x");


    /**
     * An empty public constructor lets the system recreate the fragment after a configuration
     * change or process restart.
     */
    public TwilioVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_twilio_video, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
