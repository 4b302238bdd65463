package com.lorveza.bot.screens;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorveza.bot.MyListeners.Listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * A host for a screen whose result the chat can't take yet: it records what the location picker
 * hands back.
 */
public class ScreenHost extends AppCompatActivity implements Listeners.onLocationFinishedCallback {

    static final int CONTAINER = View.generateViewId();
    final List<String> results = new ArrayList<>();
    Bitmap snapshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    <F extends Fragment> F open(F fragment) {
        getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        return fragment;
    }

    @Override public void asTextFinished(String userInput) { results.add("text:" + userInput); }
    @Override public void asLocationFinished(String userInput) { results.add("location:" + userInput); }
    @Override public void screenshot(String address, String distance, String link, Bitmap bitmap) { results.add("snapshot:" + address); snapshot = bitmap; }
    @Override public void onClose() { results.add("close"); }
}
