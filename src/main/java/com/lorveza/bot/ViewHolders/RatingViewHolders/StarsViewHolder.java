/*
 * Themes a star-rating row. The constructor sizes the RatingBar from the theme's star count and
 * step, restyles the rounded background shape, and tints the three layers of the bar's progress
 * drawable. It also installs a touch listener that swaps the track tint while the bar is pressed.
 * themeModel is read once here and captured by the listener, so a theme change later does not
 * reach an existing holder's touch colors.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Others.LorvezaLogs;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import androidx.core.graphics.drawable.DrawableCompat;

public class StarsViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RatingBar ratingBar;
    public RelativeLayout backgroundLayout;

    @SuppressLint("ClickableViewAccessibility")
    public StarsViewHolder(View itemView) {
        super(itemView);
        ratingBar = itemView.findViewById(R.id.stars_rating);
        title = itemView.findViewById(R.id.stars_title);
        backgroundLayout = itemView.findViewById(R.id.start_background_layout);

        final ThemeModel themeModel = Theme.getInstance().getThemeModel();

        // Example: a star count of 5 and a step of 0.5 let the bar take the ratings 0, 0.5, 1 and
        // so on up to 5.
        ratingBar.setNumStars(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getStarsRating().getStartsNumber());
        ratingBar.setStepSize(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getStarsRating().getStepSize());

        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getQuestionsTextColor()));

        if (Theme.getInstance().getThemeModel().isAddRatingAsPoup()){
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            title.setGravity(2);
        }

        int thickness = themeModel.getColors().getRatingFormColors().getStarsRating().getStrokeWidth();
        int radius = themeModel.getColors().getRatingFormColors().getStarsRating().getRadius();

        String borderColor = themeModel.getColors().getRatingFormColors().getStarsRating().getBackgroundStrokeColor();

        String backgroundColor = themeModel.getColors().getRatingFormColors().getStarsRating().getBackgroundFillColor();

        // changeBackgroundDrawable casts this background to GradientDrawable, so the layout's
        // background must be a shape drawable. Any other type throws ClassCastException here,
        // outside the try below.
        changeBackgroundDrawable(backgroundLayout.getBackground(), thickness, radius, borderColor, backgroundColor);

        // The layers follow RatingBar's progress drawable: index 0 is the background track, 1 the
        // secondary progress and 2 the filled progress. Layers 1 and 2 both get the selected
        // color. If the drawable is not a LayerDrawable with three layers, the cast or getDrawable
        // throws; the catch logs the message and leaves the stars untinted.
        try {
            String selectedColor = themeModel.getColors().getRatingFormColors().getStarsRating().getSelectedColor();
            String currentlyFilledColor = themeModel.getColors().getRatingFormColors().getStarsRating().getSelectedColor();
            String trackColor = themeModel.getColors().getRatingFormColors().getStarsRating().getNormalColor();

            LayerDrawable starsDrawables = (LayerDrawable) ratingBar.getProgressDrawable();

            setRatingStarColor(starsDrawables.getDrawable(0), trackColor);
            setRatingStarColor(starsDrawables.getDrawable(1), currentlyFilledColor);
            setRatingStarColor(starsDrawables.getDrawable(2), selectedColor);
        } catch (Exception e) {
            LorvezaLogs.infoLog(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fquy") + e.getMessage());
        }


        // Recolor the star track while the bar is pressed, restore it on release
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // On press the track layer takes the hold color. On release or cancel it goes back
                // to the normal color, so a gesture taken over by a scrolling parent does not
                // leave the track stuck in the hold color.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                    setRatingStarColor(stars.getDrawable(0), themeModel.getColors().getRatingFormColors().getStarsRating().getTrackColorOnHold());

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


                    LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                    setRatingStarColor(stars.getDrawable(0), themeModel.getColors().getRatingFormColors().getStarsRating().getNormalColor());

                }
                // Returning false leaves the event unconsumed, so the RatingBar still handles it
                // and updates the rating.
                return false;
            }
        });


    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string. On the touch path,
     * nothing catches it.
     */
    private void setRatingStarColor(Drawable drawable, String color) {
        DrawableCompat.setTint(drawable, Color.parseColor(color));
    }


    /**
     * Changes the shape in place. It sets the stroke width and color, sets the fill unless
     * backgroundColor equals the helper's fixed string, and sets the corner radius. When the fill
     * is skipped, the shape keeps its layout-defined color. A null backgroundColor throws
     * NullPointerException at equals.
     */
    private void changeBackgroundDrawable(Drawable backgroundDrawable, int thickness, int radius, String borderColor, String backgroundColor) {

        GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;


        gradientDrawable.setStroke(thickness, Color.parseColor(borderColor));

        if (!backgroundColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
            gradientDrawable.setColor(Color.parseColor(backgroundColor));

        gradientDrawable.setCornerRadius(radius);
    }
}
