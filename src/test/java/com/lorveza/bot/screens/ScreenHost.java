package com.lorveza.bot.screens;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.QRScanner.QRFragment;

import java.util.ArrayList;
import java.util.List;

/** The host a side screen is opened in, recording what each screen hands back to it. */
public class ScreenHost extends AppCompatActivity implements QRFragment.QrCodeScannerResults,
        Listeners.SetOnMenuCardClickListener, Listeners.NavigationCallback, Listeners.onDateTimeRangeCallback,
        Listeners.onLocationFinishedCallback {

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

    /** Opens the screen as the chat does: added over the chat, then the transaction runs. */
    <F extends Fragment> F open(F fragment) {
        getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        return fragment;
    }

    boolean isShowing(Fragment fragment) {
        getSupportFragmentManager().executePendingTransactions();
        return fragment.isAdded();
    }

    @Override public void onSucess(String sessionId, long timeStamp) { results.add("qr:" + sessionId); }
    @Override public void OnMenuCardClick(View v, int pos, String item, ArrayList<Cards_Data> list) { results.add("menu:" + pos + ":" + item); }
    @Override public void onNavigateClicked(LatLng origin, LatLng destination) { results.add("navigate:" + origin + ">" + destination); }
    @Override public void onDateTimeDone(String from, String to) { results.add("date:" + to); }
    @Override public void asTextFinished(String userInput) { results.add("text:" + userInput); }
    @Override public void asLocationFinished(String userInput) { results.add("location:" + userInput); }
    @Override public void screenshot(String address, String distance, String link, Bitmap bitmap) { results.add("snapshot:" + address); snapshot = bitmap; }
    @Override public void onClose() { results.add("close"); }
}
