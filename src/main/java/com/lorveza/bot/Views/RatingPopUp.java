/*
 * Shows a themed dialog holding a rating form. The constructor builds the dialog, its gradient
 * background, its title and a list adapter, with texts picked by conversation language. showDialog
 * then displays it and fetches the questions. Fetched questions go into the adapter and reveal the
 * title. A failed fetch or the back key cancels the dialog and finishes the owning activity, so
 * the popup's life is tied to that activity.
 */
package com.lorveza.bot.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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

public class RatingPopUp {
    private Dialog dialog;
    private Activity activity;
    private RatingAdapter adapter;
    private TextView title;
    private RelativeLayout loadingLayout;

    /**
     * A fresh instance has no dialog yet, so every construction builds one; nothing is shown until
     * showDialog is called.
     */
    public RatingPopUp(Activity activity) {
        this.activity = activity;
        if (dialog == null) {
            prepareDialog();
        }
    }

    private void prepareDialog() {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.rating_popup_layout);
        // The scroll view is held as a FrameLayout only to receive the background; the cast fails
        // at runtime if the view under that id is not a NestedScrollView.
        FrameLayout mainLayout = (NestedScrollView) dialog.findViewById(R.id.ratingDialogScrollview);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.ratingDialogRecyclerView);
        title = (TextView) dialog.findViewById(R.id.ratingDialogTitle);
        loadingLayout = (RelativeLayout) dialog.findViewById(R.id.ratingDialogLoadingLayout);

        ThemeModel.ColorsBean.GradientColors colors = Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getBackground();
        // The three stops (start, mid and end) become one drawable laid out along the theme's
        // orientation; Color.parseColor throws IllegalArgumentException if any stop is not a
        // parsable colour string.
        Drawable drawable = ThemeHelper.buildDrawable(new int[]{Color.parseColor(colors.getStart()), Color.parseColor(colors.getMid()), Color.parseColor(colors.getEnd())}
                , colors.getOrientation());
        mainLayout.setBackground(drawable);

        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleColor()));
        // The title stays hidden until questions arrive, so a form that is still loading shows no
        // heading.
        title.setVisibility(View.GONE);

        adapter = new RatingAdapter(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        ThemeModel.RatingFormColors button = Theme.getInstance().getThemeModel().getColors().getRatingFormColors();
        // Arabic conversations take the Arabic button, hint and title texts; every other language
        // gets the English ones.
        if (new Options(activity).getConversationLanguage() == Options.languages.arabic) {
            adapter.setButtonsText(button.getSubmitButton().getSubmitTextArabic(), button.getCancelButton().getCancelTextArabic());
            adapter.setInputsHint(button.getInputFieldColors().getTextInputHintArabic(), button.getInputFieldColors().getNumberInputHintArabic());
            title.setText(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleTextArabic());
        } else {
            adapter.setButtonsText(button.getSubmitButton().getSubmitTextEnglish(), button.getCancelButton().getCancelTextEnglish());
            adapter.setInputsHint(button.getInputFieldColors().getTextInputHintEnglish(), button.getInputFieldColors().getNumberInputHintEnglish());
            title.setText(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getTitleTextEnglish());
        }
        // The back key closes the form together with its activity
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeDialog();
                    activity.finish();
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after the cancel.
                return false;
            }
        });
    }

    /**
     * Runs only from showDialog, after show. The recipient and sender ids from Options select the
     * form, and both callbacks act on views of this dialog.
     */
    private void requestForm() {
        Options options = new Options(activity);
        new RetrofitCall().getRatingForm(options.getRecipientId(), options.getSenderId(), new Listeners.FetchRatingQuestionsListener() {
            @Override
            public void onQuestionsReceived(RatingRequestModel requestModel) {
                loadingLayout.setVisibility(View.GONE);
                if (title != null) title.setVisibility(View.VISIBLE);
                adapter.setList(requestModel);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQuestionsFailed(String message) {
                loadingLayout.setVisibility(View.GONE);
                // A failed fetch drops the popup and its activity together, so the user is never
                // left on an empty form; the failure message is not displayed.
                removeDialog();
                activity.finish();
            }
        });
    }

    /**
     * False when no dialog exists; otherwise the result matches Dialog.isShowing.
     */
    public boolean isDialogVisible() {
        if (dialog == null) return false;
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancel runs only on a showing dialog, so calling this twice, or before showDialog, does
     * nothing.
     */
    public void removeDialog() {
        if (dialog != null && isDialogVisible()) {
            dialog.cancel();
        }
    }

    /**
     * Each call issues a new form request, so showing the dialog again fetches the questions
     * again.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
            requestForm();
        }
    }
}
