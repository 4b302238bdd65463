/*
 * Shows a help page as a RecyclerView list of two row kinds built by setModel from a
 * HelpPageModel. An optional message row comes first and is shown only when the model title is
 * non-empty, followed by one expandable row per expandable item. Each row's stored type selects
 * its layout in onCreateViewHolder. An expandable row measures its HTML description at bind time
 * and keeps that height in the details view's tag. The row starts collapsed, and a tap animates
 * the details between 0 and that height while swapping the plus/minus icon.
 */
package com.lorveza.bot.Adapters;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorveza.bot.Models.HelpPageModel;
import com.lorveza.bot.R;

import java.util.ArrayList;
import java.util.List;

public class HelpPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are the view types returned by getItemViewType. They only need to differ
     * from each other.
     */
    private static final int EXPANDABLE_LAYOUT = 111111;
    private static final int MESSAGE_LAYOUT = 222222;
    private HelpPageModel dataModel;
    /**
     * The flattened rows built by setModel; getItemCount and getItemViewType read from it.
     */
    private List<HelpModel> list = new ArrayList<>();

    /**
     * For non-empty text, sets it as HTML (compact mode on N and later), measures with a width of
     * at most the screen width minus padding and an unbounded height, and returns the measured
     * height. Empty text returns 0 and leaves textView unchanged. Example: a 1080 px screen with
     * 60 px padding measures against at most 1020 px.
     */
    public static int calculateHeight(TextView textView, String text, int padding) {
        if (!text.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView.setText(Html.fromHtml(text));
            }

            textView.measure(View.MeasureSpec.makeMeasureSpec((getScreenWidth() - padding),
                    View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            return textView.getMeasuredHeight();
        }

        return 0;
    }

    /**
     * Multiplies by the system density and truncates, so 7 dp at density 2.625 gives 18.375, which
     * becomes 18 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The view type stored in the row decides which holder cast is valid.
        if (holder.getItemViewType() == EXPANDABLE_LAYOUT) {
            HelpExpandableViewHolder expandableViewHolder = (HelpExpandableViewHolder) holder;
            expandableViewHolder.category.setText(list.get(position).getTitle());

            // the measured height of the details is kept in the tag for the expand animation
            int height = calculateHeight(expandableViewHolder.details, list.get(position).getDescription(), dpToPx(20));
            // The height is stored as a String tag and parsed back with Integer.parseInt in the
            // click handler.
            expandableViewHolder.details.setTag(String.valueOf(height));
            // a recycled holder starts collapsed, whatever state its previous item was in
            expandableViewHolder.helpDetailsLayout.getLayoutParams().height = 0;
            expandableViewHolder.helpDetailsLayout.requestLayout();
            // The disk cache is turned off for these bundled icons, and the plus icon marks the
            // collapsed state.
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).load(R.drawable.lorveza_plus_icon).into(expandableViewHolder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A current height of 0 means collapsed, so the tap expands. Any other height
                    // collapses back to 0.
                    if (expandableViewHolder.helpDetailsLayout.getHeight() == 0) {
                        com.bumptech.glide.Glide.with(holder.itemView.getContext()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).load(R.drawable.lorveza_minus_icon).into(expandableViewHolder.icon);
                        expandableViewHolder.animateLayout(expandableViewHolder.helpDetailsLayout, 0,
                                Integer.parseInt(String.valueOf(expandableViewHolder.details.getTag())));
                    } else {
                        com.bumptech.glide.Glide.with(holder.itemView.getContext()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).load(R.drawable.lorveza_plus_icon).into(expandableViewHolder.icon);
                        expandableViewHolder.animateLayout(expandableViewHolder.helpDetailsLayout,
                                Integer.parseInt(String.valueOf(expandableViewHolder.details.getTag())), 0);
                    }
                }
            });

        } else {
            // Message rows render the description as HTML in the same way calculateHeight does for
            // expandable rows.
            HelpMessageViewHolder messageViewHolder = (HelpMessageViewHolder) holder;
            messageViewHolder.title.setText(list.get(messageViewHolder.getAdapterPosition()).getTitle());
            // the description is rendered as HTML
            String htmlStyledMessage = list.get(messageViewHolder.getAdapterPosition()).getDescription();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageViewHolder.message.setText(Html.fromHtml(htmlStyledMessage, Html.FROM_HTML_MODE_COMPACT));
            } else {
                messageViewHolder.message.setText(Html.fromHtml(htmlStyledMessage));
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than EXPANDABLE_LAYOUT gets the message layout.
        if (viewType == EXPANDABLE_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_page_expandable_item_layout, parent, false);
            return new HelpExpandableViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_page_message_item_layout, parent, false);
            return new HelpMessageViewHolder(view);
        }
    }

    /**
     * Appends to the existing rows rather than replacing them, so a second call adds a second set.
     * Example: a non-empty title plus three expandable items gives four rows, with the message at
     * position 0. getTitle must return non-null.
     */
    public void setModel(HelpPageModel dataModel) {
        this.dataModel = dataModel;

        if (!this.dataModel.getTitle().isEmpty()) {
            list.add(new HelpModel(this.dataModel.getTitle(), this.dataModel.getDescription(), MESSAGE_LAYOUT));
        }

        for (int i = 0; i < this.dataModel.getExpandableItems().size(); i++) {
            list.add(new HelpModel(this.dataModel.getExpandableItems().get(i).getTitle(),
                    this.dataModel.getExpandableItems().get(i).getDescription(), EXPANDABLE_LAYOUT));
        }
    }

    public HelpPageModel getModel() {
        return dataModel;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class HelpExpandableViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout helpDetailsLayout;
        public TextView category, details;
        public ImageView icon;

        public HelpExpandableViewHolder(@NonNull View itemView) {
            super(itemView);
            this.category = itemView.findViewById(R.id.helpPageCategory);
            this.details = itemView.findViewById(R.id.hepPageDetailsText);
            this.helpDetailsLayout = itemView.findViewById(R.id.helpPageDetailsLayout);
            this.icon = itemView.findViewById(R.id.helpPageIcon);
        }

        /**
         * Animates the view's layout height from start to end over 200 ms, writing each frame's
         * value into its LayoutParams and requesting a new layout.
         */
        public void animateLayout(View view, int start, int end) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = value.intValue();
                    view.requestLayout();
                }
            });
            valueAnimator.start();
        }

        /**
         * Tints the icon with SRC_ATOP using a parsed colour string. A null icon is ignored.
         */
        public void paintIcon(ImageView icon, String color) {
            if (icon != null) {
                icon.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            }
        }

    }

    public static class HelpMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView title, message;

        public HelpMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.helpPageTitle);
            this.message = itemView.findViewById(R.id.helpPageMessage);
        }
    }

    /**
     * One display row: a title, a description and the view type that selects its layout.
     */
    public static class HelpModel {
        private String title;
        private String description;
        private int type;

        public HelpModel(String title, String description, int type) {
            this.title = title;
            this.description = description;
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
