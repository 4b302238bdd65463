/*
 * Binds the views of one attachment row in the chat list and styles them once, when the holder is
 * created. The icon is tinted with the theme's attachment icon color, the background gets a
 * rounded layered drawable, and the row is padded. Because this runs in the constructor, every
 * reused row keeps this look, and per-item content such as the file name is not set here.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {


    public RelativeLayout layout;
    public LinearLayout background;
    public TextView fileName;
    public ImageView icon;
    public AttachmentViewHolder(View itemView) {
        super(itemView);

        layout = itemView.findViewById(R.id.attachmentLayout);
        background = itemView.findViewById(R.id.attachmentBackground);
        icon = itemView.findViewById(R.id.attachmentIcon);
        fileName = itemView.findViewById(R.id.attachmentText);
        // SRC_ATOP keeps the icon's shape and replaces its colors with the theme color;
        // Color.parseColor throws IllegalArgumentException if the theme string is not a valid
        // color.
        icon.setColorFilter(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getAttachmentIconColor()), PorterDuff.Mode.SRC_ATOP);
        // Sizes are given in dp and converted to pixels so they scale with screen density; 12 dp
        // is used for all four corner radii.
        int corners = LorvezaTools.dpToPx(12);
        int horizontalPadding = LorvezaTools.dpToPx(Theme.getInstance().getThemeModel().getSizesAndMeasures().getChatSideMargin());
        int verticalPadding = LorvezaTools.dpToPx(100);


        // The same color string is passed twice to ShapesColorEditor.ChangeBotLayoutCorners,
        // together with the 12 dp radius for each corner.
        String backgroundColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqz|");
        LayerDrawable layerDrawable = ShapesColorEditor.ChangeBotLayoutCorners(backgroundColor, backgroundColor, corners, corners, corners, corners, true);
        background.setBackground(layerDrawable);
        // Left padding is the theme's chat side margin, right padding is the 100 dp value, and the
        // bottom gets 8 dp of spacing below the row.
        layout.setPadding(horizontalPadding, 0, verticalPadding, LorvezaTools.dpToPx(8));


    }
}
