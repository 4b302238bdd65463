package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a line chart row; the adapter binds nothing to it.
 */
public class Line_Chart_ViewHolder_Bot extends RecyclerView.ViewHolder {

    public Line_Chart_ViewHolder_Bot(View itemView) {
        super(itemView);
    }
}
