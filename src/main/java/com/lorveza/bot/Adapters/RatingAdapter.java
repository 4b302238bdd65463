/*
 * Shows a rating questionnaire whose rows are picked by question type: stars, radio options, free
 * text, number, or a submit row. Each row's listeners write answers straight back into the shared
 * RatingRequestModel. They find the question through the holder's current adapter position. The
 * submit row checks the answers, marks rows on screen, and builds a request holding the answered
 * question types. It sends that request through RetrofitCall, shows a loading dialog and then a
 * result dialog, and finishes the activity on success or when the user picks "later". The
 * RecyclerView captured on attach is what the marking and radio helpers use to reach visible rows.
 */
package com.lorveza.bot.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.Models.RatingModels.RatingResponseModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.ViewHolders.RatingViewHolders.InputViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.RadioViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.StarsViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.SubmetViewHolder;
import com.lorveza.bot.Views.Dialogs;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of every row: getItemCount and binding read model.getQuestions(), and listeners
     * change those question objects in place.
     */
    private RatingRequestModel model = new RatingRequestModel();
    private Fragment fragment;
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * dialogs is the loading dialog shown while sending; finishDialog shows the success or error
     * message.
     */
    private Dialogs dialogs;
    private Dialogs finishDialog;

    /**
     * Set in onAttachedToRecyclerView; isComplete and chechRadioIsSelected look up visible holders
     * through it, so they need the adapter to be attached first.
     */
    private RecyclerView recyclerView;

    /**
     * Both stay null until setButtonsText supplies non-empty values; the hints work the same way
     * through setInputsHint.
     */
    private String submitText;
    private String cancelText;
    private String textHint;
    private String numberHint;

    private String dialogMessage,
            dialogError,
            dialogButton;


    /**
     * The language is read once here: Arabic uses the literal strings, and every other language
     * uses decrypted strings.
     */
    public RatingAdapter(Activity activity) {
        this.activity=activity;
        inflater = LayoutInflater.from(activity);

        Options options =new Options(activity);
        if (options.getConversationLanguage() == Options.languages.arabic){
            dialogMessage="شكراً على التقييم!";

            dialogError="عذراً . وقع خطأ ما، الرجاء المحاولة لاحقاً";

            dialogButton="حسناً";
        }else {
            dialogMessage= StringDecrypter.decrypt("}\u007fv||");

            dialogError= StringDecrypter.decrypt("}\u007fv|s");

            dialogButton= StringDecrypter.decrypt("}\u007fs\u007f~");

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder can compare
        // against layout ids. For example, question type 3 gives rating_input_row, and an unknown
        // type keeps the stars layout.
        int layout = R.layout.rating_stars_row;
        switch (model.getQuestions().get(position).getType()) {
            case 1:
                layout = R.layout.rating_stars_row;
                break;
            case 2:
                layout = R.layout.rating_radio_row;
                break;
            case 3:
                layout = R.layout.rating_input_row;
                break;
            case 4:
                layout = R.layout.rating_input_number_row;
                break;
            case 5:
                layout = R.layout.rating_submit_row;
                break;

        }
        return layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == R.layout.rating_stars_row) {
            View v = inflater.inflate(R.layout.rating_stars_row, parent, false);
            StarsViewHolder viewHolder = new StarsViewHolder(v);
            return viewHolder;
        } else if (viewType == R.layout.rating_input_row) {
            View v = inflater.inflate(R.layout.rating_input_row, parent, false);
            InputViewHolder viewHolder = new InputViewHolder(v);
            return viewHolder;
        } else if (viewType == R.layout.rating_input_number_row) {
            View v = inflater.inflate(R.layout.rating_input_number_row, parent, false);
            InputViewHolder viewHolder = new InputViewHolder(v);
            return viewHolder;
        } else if (viewType == R.layout.rating_submit_row) {
            View v = inflater.inflate(R.layout.rating_submit_row, parent, false);
            SubmetViewHolder viewHolder = new SubmetViewHolder(v);
            return viewHolder;
        } else if (viewType == R.layout.rating_radio_row) {
            View v = inflater.inflate(R.layout.rating_radio_row, parent, false);
            RadioViewHolder viewHolder = new RadioViewHolder(v);
            return viewHolder;
        }

        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored before the super call, so the helpers that search for visible holders can use it.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos) {

        // Uses getAdapterPosition instead of pos; the listeners below also read it when their
        // event fires, so they write to the question the row shows at that moment.
        String title = model.getQuestions().get(viewHolder.getAdapterPosition()).getQuestion();


        if (viewHolder.getItemViewType() == R.layout.rating_stars_row) {
            StarsViewHolder holder = (StarsViewHolder) viewHolder;
            holder.title.setText(title);
            // Restores the saved rating; the listener stores the float cast to int, so 3.5 stars
            // becomes 3.
            holder.ratingBar.setRating(model.getQuestions().get(viewHolder.getAdapterPosition()).getRating());
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                    model.getQuestions().get(viewHolder.getAdapterPosition()).setRating((int) rating);


                }
            });

        } else if (viewHolder.getItemViewType() == R.layout.rating_radio_row) {
            RadioViewHolder holder = (RadioViewHolder) viewHolder;
            holder.title.setText(title);
            // Clears old buttons first, because each bind adds the buttons again. The checked
            // listener parses the button tag with Integer.parseInt, so the tag must read as the
            // option's index.
            holder.group.removeAllViews();

            List<String> options = model.getQuestions().get(viewHolder.getAdapterPosition()).getOptions();
            Integer option = model.getQuestions().get(viewHolder.getAdapterPosition()).getOption();
            for (int i = 0; i < options.size(); i++) {
                holder.addRadioButton(options.get(i), i + StringDecrypter.decrypt("}x"), new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            model.getQuestions().get(viewHolder.getAdapterPosition()).setOption(Integer.parseInt(compoundButton.getTag().toString()));

                        }

                    }
                });
                // The stored choice is checked again, so a rebound row shows the answer.
                if (option != null && option == i) {
                    ((RadioButton) holder.group.getChildAt(i)).setChecked(true);
                }

            }

        } else if (viewHolder.getItemViewType() == R.layout.rating_input_row) {


            InputViewHolder holder = (InputViewHolder) viewHolder;
            holder.input.setHint(textHint);
            // The saved text is set before this bind's watcher is attached, so restoring it does
            // not fire that watcher.
            holder.input.setText(model.getQuestions().get(viewHolder.getAdapterPosition()).getText());

            holder.title.setText(title);
            holder.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saves the whole text of the field into its question on every change.
                    model.getQuestions().get(viewHolder.getAdapterPosition()).setText(s.toString());

                }
            });


        } else if (viewHolder.getItemViewType() == R.layout.rating_input_number_row) {


            InputViewHolder holder = (InputViewHolder) viewHolder;
            // Same as the text row, except it shows the number hint.
            holder.input.setHint(numberHint);
            holder.input.setText(model.getQuestions().get(viewHolder.getAdapterPosition()).getText());
            holder.title.setText(title);
            holder.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.getQuestions().get(viewHolder.getAdapterPosition()).setText(s.toString());

                }
            });


        } else if (viewHolder.getItemViewType() == R.layout.rating_submit_row) {

            final SubmetViewHolder holder = (SubmetViewHolder) viewHolder;

            holder.submet.setText(submitText);
            holder.later.setText(cancelText);

            // The layout direction follows the language of the submit text, so Arabic labels get
            // right-to-left.
            if (LorvezaTools.checkLanguage(holder.submet.getText().toString()) == Options.languages.arabic) {
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            holder.submet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validates every question before sending. A stars row needs a non-zero
                    // rating, a radio row needs a chosen option, and text and number rows always
                    // pass. The submit row itself (type 5) is not copied into the request.
                    List<RatingRequestModel.QuestionsBean> questionsBeans = new ArrayList<>();
                    // The request copies only the sender and recipient ids; the questions are
                    // added in the loop below.
                    RatingRequestModel model1 = new RatingRequestModel();
                    model1.setRecepient_id(model.getRecepient_id());
                    model1.setSender_id(model.getSender_id());

                    // An empty question list starts as not OK, so nothing is sent.
                    boolean isOK = model.getQuestions().size() == 0 ? false : true;

                    for (int i = 0; i < model.getQuestions().size(); i++) {
                        RatingRequestModel.QuestionsBean questionsBean = model.getQuestions().get(i);
                        switch (questionsBean.getType()) {
                            case 1:
                                questionsBeans.add(questionsBean);
                                if (questionsBean.getRating() != 0) {
                                    isComplete(questionsBean.getType(), i, true);
                                } else {
                                    isComplete(questionsBean.getType(), i, false);
                                    isOK = false;
                                }

                                break;
                            case 2:
                                questionsBeans.add(questionsBean);
                                // Selection is read from the model, where the row's listener
                                // stores it, so a row scrolled out of view keeps its answer; a
                                // checked button in the row counts too.
                                if (questionsBean.getOption() != null || chechRadioIsSelected(i, questionsBean.getOptions().size()))
                                    isComplete(questionsBean.getType(), i, true);
                                else {
                                    isComplete(questionsBean.getType(), i, false);
                                    isOK = false;
                                }
                                break;
                            case 3:
                                questionsBeans.add(questionsBean);
                                isComplete(questionsBean.getType(), i, true);
                                break;
                            case 4:
                                questionsBeans.add(questionsBean);
                                isComplete(questionsBean.getType(), i, true);
                                break;
                        }
                    }


                    model1.setQuestions(questionsBeans);

                    // The request is sent only when no stars or radio row failed; incomplete rows
                    // have already been marked above.
                    if (isOK) {
                        dialogs = new Dialogs(activity);
                        dialogs.LoadingDialog(StringDecrypter.decrypt("}x"));
                        dialogs.ShowDialog();

                        RetrofitCall retrofitCall = new RetrofitCall();
                        // The URL is the base plus the rating path, and the body is the new
                        // request serialised by Gson.
                        retrofitCall.sendRating(Keys.LORVEZA_BASE_URL + Keys.RatingUrl, new Gson().toJson(model1), new Listeners.onRequestCompleteListener() {
                            @Override
                            public void onRequestDone(RatingResponseModel response) {

                                // A true isResponse opens the success dialog, which closes the
                                // activity; any other reply shows the error message with a plain
                                // button.
                                if (dialogs != null)
                                    dialogs.HideDialog();

                                if (response.isResponse()) {
                                    ratingFinished();
                                } else {
                                    finishDialog = new Dialogs(activity);
                                    finishDialog.MessageDialog(dialogError, dialogButton, null);
                                    finishDialog.ShowDialog();
                                }

                            }

                            @Override
                            public void onRequestFail() {

                                // The failure path switches to the UI thread before hiding and
                                // showing dialogs.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogs != null)
                                            dialogs.HideDialog();

                                        finishDialog = new Dialogs(activity);
                                        finishDialog.MessageDialog(dialogError, dialogButton, null);
                                        finishDialog.ShowDialog();
                                    }
                                });

                            }
                        });
                    }
                }
            });
            holder.later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Later" finishes the activity without sending anything.
                    closeApp();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the submit row, because it is one of the questions.
        return model.getQuestions().size();
    }

    public RatingRequestModel getList() {
        return model;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the model without notifying, so rows already on screen are not refreshed by this
     * call.
     */
    public void setList(RatingRequestModel model) {
        this.model = model;
    }

    /**
     * The success dialog's button hides the dialog and then finishes the activity.
     */
    private void ratingFinished() {

        finishDialog = new Dialogs(activity);
        finishDialog.MessageDialog(dialogMessage, dialogButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog.HideDialog();
                closeApp();
            }
        });
        finishDialog.ShowDialog();
    }

    /**
     * Only rows that have a bound holder are marked. A complete row gets one decrypted background
     * colour, and an incomplete row gets another. The exception is an incomplete stars row (type
     * 1), whose rating bar shakes instead, which is why type 1 is cast to StarsViewHolder.
     */
    private void isComplete(int type, int id, boolean isComplete) {
        if (recyclerView.findViewHolderForAdapterPosition(id) != null)
            if (isComplete) {
                recyclerView.findViewHolderForAdapterPosition(id).itemView.setBackgroundColor(Color.parseColor(StringDecrypter.decrypt("}\u007fr\u007f|")));
            } else {
                if (type == 1) {
                    StarsViewHolder starsViewHolder = (StarsViewHolder) recyclerView.findViewHolderForAdapterPosition(id);
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    starsViewHolder.ratingBar.startAnimation(shake);
                } else {
                    recyclerView.findViewHolderForAdapterPosition(id).itemView.setBackgroundColor(Color.parseColor(StringDecrypter.decrypt("}\u007fv|r")));

                }
            }

    }

    /**
     * Looks at up to optionCount buttons in the visible row and returns false when the row has no
     * holder. On a checked button, j is set so the loop ends. For example, with 3 options and
     * button 0 checked, j becomes 2, then 3 after the increment.
     */
    private boolean chechRadioIsSelected(int viewId, int optionCount) {
        boolean isSelected = false;

        if (recyclerView.findViewHolderForAdapterPosition(viewId) != null) {
            RadioViewHolder holder = (RadioViewHolder) recyclerView.findViewHolderForAdapterPosition(viewId);

            if (holder != null) {
                for (int j = 0; j < optionCount; j++) {
                    RadioButton radioButton = (RadioButton) holder.group.getChildAt(j);
                    if (radioButton != null) {
                        if (radioButton.isChecked()) {
                            isSelected = true;
                            j = optionCount - 1;
                        }
                    }
                }
            }
        }

        return isSelected;
    }

    private void closeApp() {
        // Finishes the activity only when one was given.
        if (activity != null) {
            activity.finish();
        }
    }

    private void closeFragment() {
        // Removes the fragment with slide animations; getActivity() must be non-null, so the
        // fragment has to be attached.
        if (fragment != null) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                    .remove(fragment)
                    .commit();
        }
    }

    public void setButtonsText(String submitText, String cancelText) {

        // Null or empty arguments leave the earlier value, so each text can be set on its own.
        if (submitText != null && !submitText.isEmpty()) {
            this.submitText = submitText;
        }

        if (cancelText != null && !cancelText.isEmpty()) {
            this.cancelText = cancelText;
        }

    }

    public void setInputsHint(String textHint, String numberHint) {

        // Same rule as the button texts: only non-empty hints replace the stored ones.
        if (textHint != null && !textHint.isEmpty()) {
            this.textHint = textHint;
        }

        if (numberHint != null && !numberHint.isEmpty()) {
            this.numberHint = numberHint;
        }
    }


}
