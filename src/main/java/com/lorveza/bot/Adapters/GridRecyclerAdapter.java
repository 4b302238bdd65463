/*
 * Shows menu cards in a RecyclerView grid, each card with a title and an optional image. Binding
 * resolves the card's url either to a bundled resource (for a fixed set of known names) or to a
 * Glide load of the url itself. It then switches the text between a centred text-only layout and a
 * layout placed under the image. A tap passes the first button's extra to a
 * SetOnMenuCardClickListener. That listener comes from the Context when it implements the
 * interface, or from setSenOnMenuCardClickListener.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ChatEnums;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Views.CustomNormalTextView;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.GridCardViewHolder> {

    /**
     * Kept for Glide requests, resource lookups and the tablet check during binding.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Cards_Data> cardsList;
    /**
     * Stays null when neither the Context nor the setter supplies a listener; clicks are then
     * ignored.
     */
    private Listeners.SetOnMenuCardClickListener senOnMenuCardClickListener;

    /**
     * The cast is attempted once here, so a Context that implements the listener is wired in
     * without a separate setter call.
     */
    public GridRecyclerAdapter(Context context) {
        this.context = context;

        try {
            senOnMenuCardClickListener = ((Listeners.SetOnMenuCardClickListener) context);
        } catch (Exception e) {
            // context does not implement the listener
        }


        // Starts empty, so getItemCount is 0 until setCardsList supplies data.
        cardsList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null, empty or one special value go straight to Glide. Otherwise the url is compared against
     * nine names in order, and the first match is replaced by its paired name and flagged as a
     * bundled resource. Any other url is loaded by Glide as given.
     */
    private void SetImage(String url, ImageView image) {
        boolean is_image_asset = false;
        // The null check comes first so that url.isEmpty() and url.equals() are never called on
        // null.
        if (url == null || url.isEmpty() || url.equals(StringDecrypter.decrypt("\u007fzp~"))) {
            com.bumptech.glide.Glide.with(context).load(url).into(image);
            return;
        }


        if (url.equals(StringDecrypter.decrypt("}\u007fv}z")))
        {
            url = StringDecrypter.decrypt("}\u007fv}y");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}x")))
        {
            url = StringDecrypter.decrypt("}\u007fv}\u007f");
            is_image_asset = true;
        }
        else  if (url.equals(StringDecrypter.decrypt("}\u007fv}~")))
        {
            url = StringDecrypter.decrypt("}\u007fv}}");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}|")))
        {
            url = StringDecrypter.decrypt("}\u007fv}s");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}r")))
        {
            url = StringDecrypter.decrypt("}\u007fv~{");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~z")))
        {
            url = StringDecrypter.decrypt("}\u007fv~y");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~x")))
        {
            url = StringDecrypter.decrypt("}\u007fv~\u007f");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~~")))
        {
            url = StringDecrypter.decrypt("}\u007fv~}");
            is_image_asset = true;
        }
        else  if (url.equals(StringDecrypter.decrypt("}\u007fv~|")))
        {
            url = StringDecrypter.decrypt("}\u007fv~s");
            is_image_asset = true;
        }

        // known names are loaded from the app's bundled resources
        if (is_image_asset)
        {
            Resources res = context.getResources();
            String mDrawableName = url;
            // getIdentifier turns the mapped name into a resource id within this app's package,
            // using the resource type given by the second argument; it returns 0 when no such
            // resource exists.
            int resID = res.getIdentifier(mDrawableName, StringDecrypter.decrypt("{xt{"), context.getPackageName());
            com.bumptech.glide.Glide.with(context).load(resID).into(image);
            return;
        }

        com.bumptech.glide.Glide.with(context).load(url).into(image);

    }

    @Override
    public void onBindViewHolder(GridCardViewHolder holder, int position) {
        String title = StringDecrypter.decrypt("}x");
        String url = StringDecrypter.decrypt("}x");

        if (cardsList.size() != 0) {
            // Uses the holder's adapter position rather than the position argument, consistent
            // with the click handler below.
            title = cardsList.get((holder.getAdapterPosition())).getTitle();
            url = cardsList.get((holder.getAdapterPosition())).getUrl();
            holder.text.setText(title);
        }
        SetImage(url, holder.image);



        // Restores the size and padding captured when the holder was created, because a recycled
        // holder still carries whatever the previous bind set.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        holder.text.setPadding(holder.defaultPaddingLeft, holder.defaultPaddingTop, holder.defaultPaddingRight, holder.defaultPaddingBottom);

        // This is the same no-image test that SetImage applies, so a card with no image always has
        // its image hidden here.
        if (url == null || url.isEmpty() || url.equals(StringDecrypter.decrypt("\u007fzp~"))) {
            holder.image.setVisibility(View.GONE);
            RelativeLayout.LayoutParams menuTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            menuTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.text.setLayoutParams(menuTextParams);
            holder.text.setFontStyle(ChatEnums.FontStyle.REGULAR);
            // On phones a text-only card gets size 15. Tablets keep the restored default size.
            if (!LorvezaTools.isTablet(context)) {
                holder.text.setTextSize(15);
            }
            // A single-character title overrides the phone size: for example, a title of "A" ends
            // at 25 on both phones and tablets.
            if (title.length() == 1) {
                holder.text.setFontStyle(ChatEnums.FontStyle.REGULAR);
                holder.text.setTextSize(25);
            }
        } else {
            holder.image.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Puts the text below the image view instead of centring it. Bottom padding is 0, and
            // side padding is 7 dp on phones and 10 dp on tablets.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.cards_layout_image);
            holder.text.setLayoutParams(layoutParams);
            holder.text.setFontStyle(ChatEnums.FontStyle.REGULAR);
            if (!LorvezaTools.isTablet(context)) {
                holder.text.setPadding(LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(0));
                holder.text.setTextSize(14);
            } else
                holder.text.setPadding(LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(7), LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(0));
        }


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so the row's current item is used
                // even if it has moved since binding. The card must have at least one button,
                // because get(0) is taken unconditionally.
                String value = cardsList.get(holder.getAdapterPosition()).getButtons_list().get(0).getExtra();
                if (senOnMenuCardClickListener != null){
                    senOnMenuCardClickListener.OnMenuCardClick(v, holder.getAdapterPosition(), value, cardsList);
                }
            }
        });

    }


    @Override
    public GridCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params resolve.
        return new GridCardViewHolder(inflater.inflate(R.layout.general_card_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }


    /**
     * Captures the layout's original text size and padding once, for onBindViewHolder to reset to
     * on every bind. It also applies the theme's title and background colours once per holder.
     */
    public class GridCardViewHolder extends RecyclerView.ViewHolder {

        public CustomNormalTextView text;
        public ImageView image;
        public CardView container;
        private float defaultTextSize;
        private int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom;


        public GridCardViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.cards_layout_text);
            image = itemView.findViewById(R.id.cards_layout_image);
            container = itemView.findViewById(R.id.lost_items_card);
            defaultTextSize = text.getTextSize();
            defaultPaddingLeft = text.getPaddingLeft();
            defaultPaddingTop = text.getPaddingTop();
            defaultPaddingRight = text.getPaddingRight();
            defaultPaddingBottom = text.getPaddingBottom();


            String menuCardTitleColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor();
            String cardBackground = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuCardBackground();


            // Color.parseColor throws IllegalArgumentException if the theme colour string cannot
            // be parsed.
            text.setTextColor(Color.parseColor(menuCardTitleColor));
            container.setCardBackgroundColor(Color.parseColor(cardBackground));

        }


    }


    /**
     * Only replaces the list reference; no notify call is made here.
     */
    public void setCardsList(ArrayList<Cards_Data> cardsList) {
        this.cardsList = cardsList;
    }


    public void setSenOnMenuCardClickListener(Listeners.SetOnMenuCardClickListener senOnMenuCardClickListener) {
        this.senOnMenuCardClickListener = senOnMenuCardClickListener;
    }
}
