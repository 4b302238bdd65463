package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a pie chart row; the adapter binds nothing to it.
 */
public class Pie_chart_ViewHolder_Bot extends RecyclerView.ViewHolder {

    public Pie_chart_ViewHolder_Bot(View itemView) {
        super(itemView);
    }
}
