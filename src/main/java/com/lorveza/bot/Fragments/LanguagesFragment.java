/*
 * A language picker fragment that lists the languages from Theme's settings model as tappable text
 * rows, under a header row and separated by thin lines. Tapping a language stores it through
 * Options, starts ChatBotMainActivity and finishes the current activity. Tapping the cancel card
 * or the dimmed background fades the background out and removes the fragment. onResume fades the
 * background in after a short delay.
 */
package com.lorveza.bot.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.SettingsModel;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

public class LanguagesFragment extends Fragment {

    /**
     * Kept so the closing transaction can reference this fragment from inside an anonymous
     * Runnable.
     */
    private LanguagesFragment fragment;
    private LinearLayout cardsContainer;
    private CardView cancel;
    private ImageView background;


    /**
     * Builds one row. A null language marks a non-selectable header. The method returns null when
     * the fragment has no context, because every size below needs one.
     */
    private View addLanguage(final String languageName, final Options.languages language) {
        boolean tablet;
        if (getContext() != null) {
            tablet = LorvezaTools.isTablet(getContext());
        } else {
            return null;
        }
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        params.topMargin = LorvezaTools.dpToPx(5);
        params.bottomMargin = LorvezaTools.dpToPx(5);
        // Tablets double the vertical margins, from 5 dp to 10 dp.
        if (tablet) {
            params.topMargin = LorvezaTools.dpToPx(10);
            params.bottomMargin = LorvezaTools.dpToPx(10);
        }
        textView.setLayoutParams(params);

        textView.setGravity(Gravity.CENTER);
        textView.setText(languageName);
        textView.setTextColor(Color.parseColor(StringDecrypter.decrypt("}\u007fsur")));
        textView.setPadding(0, LorvezaTools.dpToPx(12), 0, LorvezaTools.dpToPx(12));
        textView.setTextSize(16);

        // An entry without a language is a header row and is not selectable
        if (language == null) {
            textView.setTextColor(Color.parseColor(StringDecrypter.decrypt("}\u007fp|{")));
            textView.setTextSize(12);
        }
        // This runs after the header check, so on a tablet every row gets 17 dp padding and size
        // 21 text, headers included.
        if (tablet) {
            textView.setPadding(0, LorvezaTools.dpToPx(17), 0, LorvezaTools.dpToPx(17));
            textView.setTextSize(21);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows have no language, so their taps do nothing.
                if (getActivity() != null && language != null) {
                    // The container is made non-clickable before the activity is replaced.
                    cardsContainer.setClickable(false);
                    Options options = new Options(getActivity());
                    options.setConversationLanguage(language);
                    getActivity().startActivity(new Intent(getActivity(), ChatBotMainActivity.class));
                    getActivity().finish();
                }
            }
        });
        return textView;
    }

    private View addLine() {
        if (getContext() != null) {
            ImageView lineView = new ImageView(getContext());
            // The height is half of one dp in pixels, using integer division. For example, if
            // dpToPx(1) gives 3, the line is 1 px tall. If it gives 1, the height is 0.
            ViewGroup.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LorvezaTools.dpToPx(1) / 2
            );
            lineView.setLayoutParams(linearLayoutParams);
            lineView.setBackgroundColor(Color.parseColor(StringDecrypter.decrypt("}\u007fp|z")));
            return lineView;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_languages, container, false);
        cardsContainer = view.findViewById(R.id.languageFragmentContainer);
        background = view.findViewById(R.id.languagesFragmentBackground);
        cancel = view.findViewById(R.id.languageFragmentCancel);
        fragment = this;

        // The header row is added with a null language, followed by an unconditional separator.
        cardsContainer.addView(addLanguage(StringDecrypter.decrypt("}\u007fp|y"), null));
        cardsContainer.addView(addLine());
        for (int i = 0; i < Theme.getInstance().getSettingsModel().getAddedLanguages().size(); i++) {
            View languageView = addLanguage(
                    Theme.getInstance().getSettingsModel().getAddedLanguages().get(i).getLanguageTitle(),
                    Theme.getInstance().getSettingsModel().getAddedLanguages().get(i).getLanguageType()
            );
            if (languageView != null) {
                cardsContainer.addView(languageView);
            }
            // Separators go only between language rows. With three languages, lines follow indexes
            // 0 and 1 but not 2.
            if (i != Theme.getInstance().getSettingsModel().getAddedLanguages().size() - 1) {
                View lineView = addLine();
                if (lineView != null) {
                    cardsContainer.addView(lineView);
                }
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        return view;
    }

    private void closeFragment() {
        if (getActivity() != null) {
            // A zero-duration fade hides the background at once. The end action then removes the
            // fragment with the slide animations. getActivity() is called again inside run() when
            // the animation ends.
            background.animate().alpha(0)
                    .setDuration(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                                    .remove(fragment)
                                    .commit();
                        }
                    }).start();
        }
    }


    @Override
    public void onResume() {
        // The background fades to full opacity over 200 ms, starting after a 300 ms delay. This
        // lets the fragment's own entrance settle first.
        background.animate().alpha(1)
                .setDuration(200)
                .setStartDelay(300)
                .start();
        super.onResume();
    }
}
