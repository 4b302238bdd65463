/*
 * Holds the day, month and year texts plus a decorative line and circle for a date entry. The
 * constructor puts these views in a start state for animation.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class DateTime_ViewHolder extends RecyclerView.ViewHolder{

    public TextView day,month,year;
    public ImageView line,cirlce;
    public LinearLayout background;
  public   RelativeLayout main_layout;
    public DateTime_ViewHolder(View itemView) {
        super(itemView);
        day = itemView.findViewById(R.id.days_text);
        month = itemView.findViewById(R.id.month_text);
        year = itemView.findViewById(R.id.year_text);
        line = itemView.findViewById(R.id.date_line);
        background = itemView.findViewById(R.id.date_time_background);
        main_layout = itemView.findViewById(R.id.date_time_mainbackground);
        cirlce = itemView.findViewById(R.id.datetime_white_circle);
        // Zero-duration animations apply at once: the line collapses horizontally with scaleX 0
        // but keeps its height, the circle shrinks to nothing, and the background becomes half
        // transparent. Animating scale and alpha back to 1 later reveals them; with duration 0
        // there is no visible transition here.
        line.animate().setDuration(0).scaleX(0).scaleY(1).start();
        cirlce.animate().setDuration(0).scaleX(0).scaleY(0).start();
        background.animate().alpha(.5f).setDuration(0).start();

    }
}
