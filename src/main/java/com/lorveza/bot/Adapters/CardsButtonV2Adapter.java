/*
 * Shows a card's buttons as a row of text labels, one per Cards_buttons_Data in a list that starts
 * empty and is filled through setButtonsList. Each bind uppercases the title, applies the theme's
 * carousel button colour when one is set, and attaches a click action chosen by the item's type.
 * Web items open their URL, phone and email items hand their extra value to LorvezaTools, and
 * every other type passes the extra value to the SetCardButtomClickListener given at construction.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class CardsButtonV2Adapter extends RecyclerView.Adapter<CardsButtonV2Adapter.CardsV2_ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Cards_buttons_Data> buttons_list;
    private Context context;
    private SetCardButtomClickListener setCardButtomClickListener;

    public CardsButtonV2Adapter(Context context, SetCardButtomClickListener setCardButtomClickListener){
        this.context = context;
        this.setCardButtomClickListener = setCardButtomClickListener;
        inflater = LayoutInflater.from(context);
        buttons_list = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(@NonNull CardsButtonV2Adapter.CardsV2_ViewHolder holder, int position) {
        // Any exception while binding is swallowed, such as a null title or a malformed colour
        // string. The holder's label and click action are cleared first so a recycled holder
        // does not keep what it showed before.
        holder.tv1.setText("");
        holder.tv1.setOnClickListener(null);
        try {

            // A null extra makes the comparison below throw after the title is already set, so
            // that button shows its label but gets no click action.
            Cards_buttons_Data data = buttons_list.get(position);
            final String title = data.getTitle();
            final String data_Type = data.getType();
            final String data_URL = data.getUrl();

            final String responce = data.getExtra();

            holder.tv1.setText(title.toUpperCase());
           // When the theme gives no colour, the label keeps the fixed colour set in the holder's
           // constructor.
           String buttons_BG =  Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getCarouselButtonsColor();


            // The colour is parsed before the click action is attached, so a malformed colour
            // string also leaves the button without a click action.
            if(buttons_BG!=null && !buttons_BG.isEmpty())
                holder.tv1.setTextColor(Color.parseColor(buttons_BG));

            if (!responce.equals(StringDecrypter.decrypt("\u007fzp~")) || !responce.equals(StringDecrypter.decrypt("}x"))) {
                holder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Web buttons use the item's URL, while phone and email buttons use the
                        // extra value as the number or address; the context captured by the
                        // adapter is used to start them.
                        if (data_Type.equals(CardsKeys.BUTTON_TYPE_WEB)) {
                            LorvezaTools.openWebUrl(context, Uri.parse(data_URL));
                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_PHONE)) {
                            LorvezaTools.callRequest(context, responce);
                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_EMAIL)) {
                            LorvezaTools.sendEmail(context, responce, StringDecrypter.decrypt("}x"));
                        } else{
                            setCardButtomClickListener.onClick(responce);

                        }
                    }
                });
            }



        } catch (Exception e) {

        }
    }


    @NonNull
    @Override
    public CardsButtonV2Adapter.CardsV2_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.card_buttons_layout, parent, false);


        return new CardsV2_ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return buttons_list.size();
    }


    public interface SetCardButtomClickListener {
        void onClick(String value);
    }


    /**
     * Holds the single label of a button; its text colour starts from a fixed value, and bind may
     * replace it with the theme colour.
     */
    public class CardsV2_ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv1;

        public CardsV2_ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv1 = itemView.findViewById(R.id.card_button_text1);
            tv1.setTextColor(Color.parseColor(StringDecrypter.decrypt("}\u007fp|{")));

        }
    }

    /**
     * Stores the given list itself rather than a copy and does not notify the adapter, so the
     * caller must refresh it; CardsV2Adapter calls notifyDataSetChanged after binding. A null
     * argument keeps the current list.
     */
    public void setButtonsList(ArrayList<Cards_buttons_Data> buttonsList)
    {
        if (buttonsList!=null)
            this.buttons_list=buttonsList;
    }

}
