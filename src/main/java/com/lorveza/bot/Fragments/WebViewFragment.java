/*
 * Displays a web page in a WebView with JavaScript enabled, showing a progress bar from page start
 * to page finish. The URL comes from the arguments: a marker list loads the first marker's
 * location behind a fixed prefix, and a second key supplies a video call URL loaded as is. When
 * both keys are present the later load replaces the first. The close button removes this fragment
 * with slide animations.
 */
package com.lorveza.bot.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.lorveza.bot.Models.MarkersData;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class WebViewFragment extends Fragment {
    private WebView webView;
    /**
     * Holds this fragment so the anonymous click listener, where this means the listener itself,
     * can remove it.
     */
    private WebViewFragment fragment;
    private ImageView close;
    private ArrayList<MarkersData> markersList;
    private ContentLoadingProgressBar loadingProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        fragment = this;
        webView = view.findViewById(R.id.Map_webview);
        close = view.findViewById(R.id.webview_close);
        loadingProgressBar = view.findViewById(R.id.webviewLoading);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingProgressBar.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingProgressBar.show();

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        GetArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Installed on every resume; setting it again replaces the previous listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no activity attached the tap is ignored.
                if (getActivity() != null)

                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();

            }
        });


    }

    private void GetArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(StringDecrypter.decrypt("}\u007fst|"))) {
                markersList = new ArrayList<>();
                markersList = getArguments().getParcelableArrayList((StringDecrypter.decrypt("}\u007fst|")));
                // getParcelableArrayList returns null when the stored value is missing, so only a
                // non-empty list leads to a load.
                if (markersList != null && markersList.size() > 0) {
                    SetMapLocations(markersList);
                }
            }
            if (getArguments().containsKey(StringDecrypter.decrypt("}\u007fp}x"))) {
                OpenVideoCall(getArguments().getString(StringDecrypter.decrypt("}\u007fp}x")));
            }
        }
    }

    private void SetMapLocations(ArrayList<MarkersData> markersList) {
        // Only the first marker's location is used; any later markers are ignored.
        String mapsUrl = markersList.get(0).getLocation();
        webView.loadUrl(StringDecrypter.decrypt("}\u007fp}\u007f") + mapsUrl);
    }

    private void OpenVideoCall(String url) {

        webView.loadUrl(url);
    }


}
