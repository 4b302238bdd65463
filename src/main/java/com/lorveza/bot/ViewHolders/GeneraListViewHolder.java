/*
 * Holds a nested RecyclerView for a general list; setAdapter installs the layout manager first and
 * then the adapter.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.GridRecyclerAdapter;
import com.lorveza.bot.R;

public class GeneraListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public GeneraListViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.general_Recyclerview);
    }

    /**
     * A RecyclerView with no layout manager does not lay out its children, so setting the manager
     * first lets the list lay out as soon as the adapter supplies data.
     */
    public void setAdapter(GridRecyclerAdapter adapter,RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
