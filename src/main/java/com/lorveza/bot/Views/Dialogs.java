/*
 * Builds and shows app dialogs for an Activity, keeping one Dialog at a time in a field. Each
 * builder replaces that field with a new Dialog on a transparent window and fills a layout.
 * PhoneDialog shows itself, and CardDialog shows itself only when it has buttons. LoadingDialog
 * and MessageDialog wait for ShowDialog. ShowDialog and HideDialog act only on the most recently
 * built dialog. fastMessageDialog builds a separate AlertDialog and leaves the field untouched.
 */
package com.lorveza.bot.Views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Adapters.DialogCardsAdapter;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class Dialogs {
    /**
     * Only the latest dialog is kept. Building a new one drops the reference to any dialog still
     * on screen, and HideDialog then acts only on the new one.
     */
    private Dialog dialog;

    public interface SetonDoneListener {
        void OnDone(String enteredText);
    }

    private Activity activity;

    public Dialogs(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing without an activity, without a built dialog, or when the dialog is already
     * visible.
     */
    public void ShowDialog() {
        if (activity != null) {
            if (dialog != null && !dialog.isShowing())
                dialog.show();
        }
    }

    public void HideDialog() {
        if (activity != null) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * The title must not be null; an empty title hides the text view. Call ShowDialog to display
     * the dialog.
     */
    public void LoadingDialog(String title) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.loading_dialog);
        TextView dTitle = dialog.findViewById(R.id.loadingText);
        if (title.isEmpty()) {
            dTitle.setVisibility(View.GONE);
        } else {
            dTitle.setVisibility(View.VISIBLE);
            dTitle.setText(title);
        }
    }


    /**
     * inputType -1 gives a numeric keyboard and 1 a phone keyboard. Any other value keeps the
     * layout's input type, and the done button then does nothing. The dialog cannot be cancelled,
     * so it closes only through done with accepted input or through HideDialog.
     */
    public void PhoneDialog(String title, int inputType, final SetonDoneListener setonDoneListener) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.phonenumber_dialog);
        dialog.setCancelable(false);
        final CardView btn_done = dialog.findViewById(R.id.phone_dialog_done);
        final EditText text = dialog.findViewById(R.id.phone_dialog_edittext);
        TextView dTitle = dialog.findViewById(R.id.phone_dialog_title);
        dTitle.setText(title);
        if (inputType == -1) {
            text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            text.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone input is accepted only when the trimmed text has 10 or more characters and
                // starts with one of two prefixes from StringDecrypter. A third decrypted prefix
                // is then added in front if it is missing. Rejected input leaves the dialog open
                // with no message. Numeric input is accepted when non-empty.
                String txt = text.getText().toString().trim();
                if (inputType == 1) {
                    if (!txt.isEmpty() && txt.length() > 9 && (txt.startsWith(StringDecrypter.decrypt("}\u007fqy\u007f")) || txt.startsWith(StringDecrypter.decrypt("}\u007fqy~")))) {
                        if (!txt.startsWith(StringDecrypter.decrypt("yrs")))
                            txt = StringDecrypter.decrypt("yrs") + txt;
                        setonDoneListener.OnDone(txt);
                        HideDialog();
                    }
                } else if (inputType == -1 && !txt.isEmpty()) {
                    setonDoneListener.OnDone(txt);
                    HideDialog();
                }
            }
        });
        ShowDialog();
    }


    /**
     * A null listener makes the button just dismiss. A custom listener replaces that, so it must
     * close the dialog itself, for example through HideDialog. The dialog is not shown until
     * ShowDialog.
     */
    public void MessageDialog(String title, String mypositiveButtonText, View.OnClickListener myOnClickListener) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.dialog_message);
        TextView dTitle = dialog.findViewById(R.id.dialog_message_title);
        TextView positiveButton = dialog.findViewById(R.id.dialog_message_button);

        dTitle.setText(title);
        positiveButton.setText(mypositiveButtonText);
        if (myOnClickListener == null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            positiveButton.setOnClickListener(myOnClickListener);
        }

    }

    /**
     * Adds a second button that only dismisses. It is visible only for non-null, non-empty text.
     */
    public void MessageDialog(String title, String mypositiveButtonText, View.OnClickListener myOnClickListener,
                              String naturalButtonText) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.dialog_message);
        TextView dTitle = dialog.findViewById(R.id.dialog_message_title);
        TextView positiveButton = dialog.findViewById(R.id.dialog_message_button);
        TextView naturalButton = dialog.findViewById(R.id.dialog_natural_button);

        dTitle.setText(title);
        positiveButton.setText(mypositiveButtonText);
        naturalButton.setText(naturalButtonText);
        if (myOnClickListener == null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            positiveButton.setOnClickListener(myOnClickListener);
        }

        if (naturalButtonText != null && !naturalButtonText.isEmpty()) {
            naturalButton.setVisibility(View.VISIBLE);
            naturalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            naturalButton.setVisibility(View.GONE);
        }


    }

    /**
     * Does not use the dialog field and adds no buttons. AlertDialog is cancelable by default, so
     * back closes it.
     */
    public void fastMessageDialog(String title, String message) {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(activity);
        aDialog.setTitle(title);
        aDialog.setMessage(message);
        aDialog.show();
    }

    /**
     * The subtitle is parsed as HTML. Android N and newer use compact mode; older versions use the
     * single-argument fromHtml. With no buttons the dialog is built but not shown, so the caller
     * must call ShowDialog.
     */
    public void CardDialog(String cardImg, String cardTitle, String cardSubtitle, ArrayList<Cards_buttons_Data> buttonsData,
                           DialogCardsAdapter.SetCardDetailsButtonClick mySetCardDetailsButtonClick) {

        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.dialog_card_details);
        ImageView dCardImage = dialog.findViewById(R.id.dialog_cardImage);
        TextView dCardTitle = dialog.findViewById(R.id.dialog_cardTitle);
        TextView dCardSubtitle = dialog.findViewById(R.id.dialog_cardSubtitle);
        RecyclerView dRecyclerView = dialog.findViewById(R.id.dialog_RecyclerView);

        Glide.with(activity)
                .load(cardImg)
                .into(dCardImage);


        dCardTitle.setText(cardTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dCardSubtitle.setText(Html.fromHtml(cardSubtitle, Html.FROM_HTML_MODE_COMPACT));
        } else {
            dCardSubtitle.setText(Html.fromHtml(cardSubtitle));
        }


        if (buttonsData != null && buttonsData.size() > 0) {
            SetAdapter(dRecyclerView, buttonsData, mySetCardDetailsButtonClick);
        }

    }

    /**
     * Lays the button cards out in a horizontal row and then shows the dialog. This is the only
     * path by which CardDialog becomes visible.
     */
    private void SetAdapter(RecyclerView dRecyclerView, ArrayList<Cards_buttons_Data> buttonsData, DialogCardsAdapter.SetCardDetailsButtonClick mySetCardDetailsButtonClick) {
        dRecyclerView.setVisibility(View.VISIBLE);
        DialogCardsAdapter myDialogCardsAdapter = new DialogCardsAdapter(activity, buttonsData, mySetCardDetailsButtonClick);
        dRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        dRecyclerView.setAdapter(myDialogCardsAdapter);
        ShowDialog();
    }
}
