/*
 * Shows each card as an image in a RecyclerView and reports a tap on a card to an optional
 * callback, passing the card's first button and its title. The list is held by reference. setList
 * swaps in the caller's list, getList returns that same object, and getItemCount reads its size.
 * This adapter never calls a notify method, so rows change only after the caller notifies the
 * RecyclerView.
 */
package com.lorveza.bot.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.ViewHolders.CreditCardViewHolder;

import java.util.ArrayList;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardViewHolder> {

    private Listeners.onCardsClickCallback clickCallback;

    private ArrayList<Cards_Data> list = new ArrayList<>();

    @Override
    public void onBindViewHolder(final CreditCardViewHolder holder, int position) {

        // Glide loads the card's URL into the holder's image view. The row is looked up through
        // the holder's current adapter position, not the bound position argument.
        Glide.with(holder.itemView.getContext()).load(list.get(holder.getAdapterPosition()).getUrl()).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback is optional. With none set, a tap on a card does nothing.
                if (clickCallback != null) {
                    // The row is read again at click time, so a row that moved after binding still
                    // reports its current card. Only the first entry of the card's button list is
                    // passed, so each card is expected to carry at least one button.
                    clickCallback.onClick(list.get(holder.getAdapterPosition()).getButtons_list().get(0), list.get(holder.getAdapterPosition()).getTitle());

                }
            }
        });

    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.credit_card_layout, parent, false);
        return new CreditCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickCallback(Listeners.onCardsClickCallback callback) {
        this.clickCallback = callback;
    }

    public ArrayList<Cards_Data> getList() {
        return list;
    }

    public void setList(ArrayList<Cards_Data> list) {
        this.list = list;
    }
}
