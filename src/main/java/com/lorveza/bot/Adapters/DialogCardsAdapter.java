/*
 * Renders each button of a card as a text label and wires its tap to an action chosen by the
 * button's type. Web buttons open their URL, phone and email buttons use the button's extra value,
 * and any other type hands that value to SetCardDetailsButtonClick. Titles and extra values are
 * compared against constants decoded at runtime by StringDecrypter. A title matching the first
 * constant leaves the label blank, and certain extra values leave the label without a tap action.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class DialogCardsAdapter extends RecyclerView.Adapter<DialogCardsAdapter.DialogViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Cards_buttons_Data> ButtonsList;
    private Context context;
    private SetCardDetailsButtonClick setCardDetailsButtonClick;

    public DialogCardsAdapter(Context context, ArrayList<Cards_buttons_Data> ButtonsList, SetCardDetailsButtonClick setCardDetailsButtonClick) {
        this.context = context;
        this.setCardDetailsButtonClick = setCardDetailsButtonClick;
        this.ButtonsList = ButtonsList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the extra value of a button whose type is not web, phone or email.
     */
    public interface SetCardDetailsButtonClick {
        void onClick(String extra);
    }

    @Override
    public void onBindViewHolder(final DialogViewHolder holder, int position) {
        // The label is cleared and its listener removed before the try block because holders are
        // reused. If anything below throws, the row stays blank and inert instead of showing a
        // previous button.
        holder.tv1.setText("");
        holder.tv1.setOnClickListener(null);
        try {
            Cards_buttons_Data Cards_buttons_data = ButtonsList.get(holder.getAdapterPosition());

            String Title = Cards_buttons_data.getTitle();
            final String data_Type = Cards_buttons_data.getType();
            final String data_URL = Cards_buttons_data.getUrl();
            final String responce = Cards_buttons_data.getExtra();

            // Only the title is lowercased before the comparison. A match skips setting both the
            // text and the listener, leaving the reset state from above.
            if ((!Title.toLowerCase().equals(StringDecrypter.decrypt("tzw")))) {
                // This is an exact, case-sensitive match, after which the title is replaced by
                // another decoded value before display.
                if (Title.equals(StringDecrypter.decrypt("}x{}"))) {

                    Title = StringDecrypter.decrypt("}\u007fvyy");

                }

                holder.tv1.setText(Title.toUpperCase());


                // The listener is attached only when the extra value differs from both decoded
                // constants. Otherwise the title shows but tapping it does nothing.
                if (!responce.equals(StringDecrypter.decrypt("\u007fzp~")) && !responce.equals(StringDecrypter.decrypt("}x"))) {
                    holder.tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Web buttons use the URL field. Phone and email buttons pass the
                            // extra value, and the email call also gets a decoded constant as its
                            // second argument.
                            if (data_Type.equals(CardsKeys.BUTTON_TYPE_WEB)) {
                                LorvezaTools.openWebUrl(context, Uri.parse(data_URL));
                            } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_PHONE)) {
                                LorvezaTools.callRequest(context, responce);

                            } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_EMAIL)) {
                                LorvezaTools.sendEmail(context, responce, StringDecrypter.decrypt("}x"));
                            } else {
                                // Every type other than the three above, including unknown ones,
                                // falls through to the callback.
                                setCardDetailsButtonClick.onClick(responce);
                            }
                        }
                    });
                }

            }


        } catch (Exception e) {

        }

    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_buttons_layout, parent, false);
        return new DialogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ButtonsList.size();
    }

    /**
     * Looks up the label view and fixes its text color and size. The size is 14 scaled pixels, the
     * default unit of TextView.setTextSize.
     */
    public class DialogViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1;

        public DialogViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.card_button_text1);

            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // valid color, which would fail holder creation.
            tv1.setTextColor(Color.parseColor(StringDecrypter.decrypt("}\u007fv|~")));
            tv1.setTextSize(14);

        }
    }
}
