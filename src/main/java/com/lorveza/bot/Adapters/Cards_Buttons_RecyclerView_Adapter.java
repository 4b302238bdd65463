/*
 * Binds card buttons as uppercased text labels coloured from the theme; callers fill the button
 * list directly through the public buttons_list field. A click forwards the whole
 * Cards_buttons_Data item, together with a fixed string, to the Listeners.onCardsClickCallback
 * registered through setOnCardClickListener. With no listener registered, clicks do nothing.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class Cards_Buttons_RecyclerView_Adapter extends RecyclerView.Adapter<Cards_Buttons_RecyclerView_Adapter.Cards_ViewHolder> {

    private LayoutInflater inflater;
    public ArrayList<Cards_buttons_Data> buttons_list;
    public static CARD_CALLBACK cardCallBack;
    private Listeners.onCardsClickCallback onCardsClickCallback;

    public Cards_Buttons_RecyclerView_Adapter(Context context){
        inflater = LayoutInflater.from(context);
        buttons_list = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(@NonNull Cards_Buttons_RecyclerView_Adapter.Cards_ViewHolder holder, int position) {
        // Exceptions are swallowed, and nothing is reset first, so a holder keeps whatever the
        // steps before a throw left on it. A null extra skips both the click action and the label,
        // while a null title leaves the new click action but the previous label.
        try {

            Cards_buttons_Data data = buttons_list.get(position);
            final String title = data.getTitle();
            final String extra = data.getExtra();


            if (!extra.equals(StringDecrypter.decrypt("\u007fzp~")) || !extra.equals(StringDecrypter.decrypt("}x"))) {
                holder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so one registered after binding
                        // still receives clicks.
                        if(onCardsClickCallback!=null){
                            onCardsClickCallback.onClick(data,StringDecrypter.decrypt("}x"));
                        }
                    }
                });
            }
            holder.tv1.setText(title.toUpperCase());
            // The colour is applied after the text and click action, so a missing or malformed
            // theme colour only loses the colour; the label keeps the fixed one from the holder's
            // constructor.
            holder.tv1.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCardButtons().getCarouselButtonsColor()));

        } catch (Exception e) {

        }
    }


    @NonNull
    @Override
    public Cards_Buttons_RecyclerView_Adapter.Cards_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.card_buttons_layout, parent, false);


        return new Cards_ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return buttons_list.size();
    }


    public interface CARD_CALLBACK {
        void onClick(String value);
    }

    /**
     * Replaces any earlier listener; passing null turns clicks off, since the click action checks
     * for null.
     */
    public void setOnCardClickListener(Listeners.onCardsClickCallback listener) {
        onCardsClickCallback = listener;
    }


    public class Cards_ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv1;

        public Cards_ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv1 = itemView.findViewById(R.id.card_button_text1);
            tv1.setTextColor(Color.parseColor(StringDecrypter.decrypt("}\u007fp|{")));

        }
    }


}
