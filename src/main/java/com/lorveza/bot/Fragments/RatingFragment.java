/*
 * Builds a themed rating form: it colors the background and title from the shared theme, chooses
 * Arabic or English labels by the conversation language, and hands a RatingAdapter to the list
 * before asking the server for the questions. The server reply fills the adapter, and the loading
 * overlay is hidden whether the request succeeds or fails.
 */
package com.lorveza.bot.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.RatingAdapter;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeHelper;
import com.lorveza.bot.Theme.ThemeModel;

public class RatingFragment extends Fragment {

    private RecyclerView recyclerView;
    private RatingAdapter adapter;
    private TextView title;
    private RelativeLayout loadingLayout;

    public RatingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rating, container, false);

        RelativeLayout mainLayout = view.findViewById(R.id.rating_mainLayout);
        title = view.findViewById(R.id.rating_title);

        recyclerView = view.findViewById(R.id.rating_RecyclerView);
        loadingLayout = view.findViewById(R.id.ratingLoadingLayout);

        // Color.parseColor throws IllegalArgumentException on a malformed color string, so every
        // theme color used here must be valid or view creation fails.
        ThemeModel.ColorsBean.GradientColors background = Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getBackground();


        // The start, mid and end colors form a three-stop gradient drawn along the theme's
        // orientation.
        mainLayout.setBackground(ThemeHelper.buildDrawable(new int[]{Color.parseColor(background.getStart()), Color.parseColor(background.getMid()),
                Color.parseColor(background.getEnd())}, background.getOrientation()));


        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleColor()));

        adapter = new RatingAdapter(getActivity());
        adapter.setFragment(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        ThemeModel.RatingFormColors ratingFormColors = Theme.getInstance().getThemeModel().getColors().getRatingFormColors();

        Options options = new Options(getContext());

        // Any language other than Arabic, including an unset value, falls back to the English
        // texts.
        if (options.getConversationLanguage() == Options.languages.arabic) {
            adapter.setButtonsText(ratingFormColors.getSubmitButton().getSubmitTextArabic(), ratingFormColors.getCancelButton().getCancelTextArabic());
            adapter.setInputsHint(ratingFormColors.getInputFieldColors().getTextInputHintArabic(), ratingFormColors.getInputFieldColors().getNumberInputHintArabic());
            title.setText(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleTextArabic());

        } else {
            adapter.setButtonsText(ratingFormColors.getSubmitButton().getSubmitTextEnglish(), ratingFormColors.getCancelButton().getCancelTextEnglish());
            adapter.setInputsHint(ratingFormColors.getInputFieldColors().getTextInputHintEnglish(), ratingFormColors.getInputFieldColors().getNumberInputHintEnglish());
            title.setText(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleTextEnglish());

        }



        // The adapter and loadingLayout must be set up before this call, since its callbacks use
        // both.
        requestForm();
        return view;
    }

    private void requestForm() {
        // Recipient and sender ids come from stored options; requireContext throws if the fragment
        // is detached at this point.
        new RetrofitCall().getRatingForm(new Options(requireContext()).getRecipientId(), new Options(requireContext()).getSenderId(), new Listeners.FetchRatingQuestionsListener() {
            @Override
            public void onQuestionsReceived(RatingRequestModel ratingRequest) {
                loadingLayout.setVisibility(View.GONE);
                // The whole list is replaced at once, so the entire adapter is redrawn.
                adapter.setList(ratingRequest);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQuestionsFailed(String error) {
                // On failure the error text is dropped and the list stays empty; only the loader
                // is hidden.
                loadingLayout.setVisibility(View.GONE);

            }
        });
    }

}
