package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * View holder for a location the user sent: the map snapshot, its address and distance.
 */
public class Map_ViewHolder_User extends RecyclerView.ViewHolder {

    public ImageView map_img;
    public TextView address, distance;
    public LinearLayout layout;

    public Map_ViewHolder_User(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.mapUserLayout);
        map_img = itemView.findViewById(R.id.map_img);
        address = itemView.findViewById(R.id.map_address);
        distance = itemView.findViewById(R.id.map_distance);
    }
}
