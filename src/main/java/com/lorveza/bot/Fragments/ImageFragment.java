/*
 * A full-screen image viewer fragment that shows either a remote URL or a drawable resource taken
 * from its arguments, loading whichever applies with Glide each time it resumes. onCreateView must
 * run first so that imageView exists. Its click listener removes the fragment with slide
 * animations. A missing arguments bundle triggers that same click, so the fragment closes itself.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

public class ImageFragment extends Fragment {

    public ImageView imageView;
    /**
     * Holds this fragment so the anonymous click listener can pass it to remove(), because this
     * inside the listener means the listener.
     */
    public ImageFragment fragment;

    private void getImageUrl() {
        if (getActivity() != null) {
            if (getArguments() != null) {
                String url = getArguments().getString(StringDecrypter.decrypt("}\u007fp|}"), StringDecrypter.decrypt("}x"));
                int drawable = getArguments().getInt(StringDecrypter.decrypt("}\u007fp||"), 0);
                setUrlToImageView(url, drawable);
            } else {
                // No arguments means nothing to show, so simulating a tap on imageView removes the
                // fragment.
                imageView.performClick();
            }
        }
    }

    private void setUrlToImageView(String url, int drawable) {
        // The URL is preferred, and the drawable is used only when the URL is empty. A drawable of
        // 0 is the getInt default and means no resource, so an empty URL with 0 leaves the image
        // unset.
        if (!url.isEmpty()) {
            Glide.with(getContext()).load(url).into(imageView);
        } else if (drawable != 0) {
            Glide.with(getContext()).load(drawable).into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_image, container, false);
        fragment = this;
        imageView = inflate.findViewById(R.id.fragmentImage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                            .remove(fragment)
                            .commit();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        getImageUrl();
    }
}
