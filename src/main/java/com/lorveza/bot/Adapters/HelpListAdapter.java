package com.lorveza.bot.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.R;
import com.lorveza.bot.ViewHolders.HelpListItemsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the in-chat help list. A tap hands the entry to the host's help list callback.
 */
public class HelpListAdapter extends RecyclerView.Adapter<HelpListItemsViewHolder> {

    private List<String> list = new ArrayList<>();

    public void setList(List<String> list) {
        this.list = list != null ? list : new ArrayList<String>();
    }

    @NonNull
    @Override
    public HelpListItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpListItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HelpListItemsViewHolder holder, int position) {
        holder.textView.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileData.getInstance().helpListClickCallback != null)
                    ProfileData.getInstance().helpListClickCallback.onHelpListItemClick(list.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
