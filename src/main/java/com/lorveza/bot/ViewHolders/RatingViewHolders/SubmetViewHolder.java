/*
 * Styles the rating form's submit and later buttons. Each TextView gets a stroked, rounded shape
 * background built from the theme's choice-button sizes, using colors from the submit and cancel
 * entries, plus a themed text color. In popup mode both texts shrink to 14sp.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class SubmetViewHolder extends RecyclerView.ViewHolder {
    public TextView submet;
    public TextView later;

    public SubmetViewHolder(View itemView) {
        super(itemView);
        submet = itemView.findViewById(R.id.submit_rate);
        later = itemView.findViewById(R.id.submit_later);

        /// the same look as the choice buttons, so the choice sizes are reused.
        ThemeModel themeModel = Theme.getInstance().getThemeModel();

        // The stroke width is converted from dp to pixels. The corner radius reaches
        // setCornerRadius, which takes pixels, with no conversion.
        int choiceStrokeWidth = LorvezaTools.dpToPx(themeModel.getSizesAndMeasures().getChoiceStrokeWidth());
        int choiceCornerRadius = themeModel.getSizesAndMeasures().getChoiceCornerRadius();

        String submitBorderColor = themeModel.getColors().getRatingFormColors().getSubmitButton().getSubmitButtonStrokeColor();
        String submitBackgroundColor = themeModel.getColors().getRatingFormColors().getSubmitButton().getSubmitButtonBackgroundColor();

        // Each button's background must be a GradientDrawable, or the cast inside
        // changeBackgroundDrawable throws ClassCastException. The drawable is changed in place.
        changeBackgroundDrawable(submet.getBackground(), choiceStrokeWidth, choiceCornerRadius, submitBorderColor, submitBackgroundColor);

        String borderColorLater = themeModel.getColors().getRatingFormColors().getCancelButton().getCancelButtonStrokeColor();
        String backgroundColorLater = themeModel.getColors().getRatingFormColors().getCancelButton().getCancelButtonBackgroundColor();

        changeBackgroundDrawable(later.getBackground(), choiceStrokeWidth, choiceCornerRadius, borderColorLater, backgroundColorLater);


        String submitTextColor = themeModel.getColors().getRatingFormColors().getSubmitButton().getSubmitButtonTextColor();
        String cancelTextColor = themeModel.getColors().getRatingFormColors().getCancelButton().getCancelButtonTextColor();

        submet.setTextColor(Color.parseColor(submitTextColor));
        later.setTextColor(Color.parseColor(cancelTextColor));

        if (Theme.getInstance().getThemeModel().isAddRatingAsPoup()){
            submet.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            later.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
    }

    /**
     * Does the same steps as the star row's helper: stroke, then fill unless backgroundColor
     * equals the helper's fixed string, then corner radius. When the fill is skipped, the shape
     * keeps its layout-defined color. A null backgroundColor throws NullPointerException.
     */
    private void changeBackgroundDrawable(Drawable backgroundDrawable, int thickness, int radius, String borderColor, String backgroundColor) {

        GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;


        gradientDrawable.setStroke(thickness, Color.parseColor(borderColor));

        if (!backgroundColor.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
            gradientDrawable.setColor(Color.parseColor(backgroundColor));

        gradientDrawable.setCornerRadius(radius);
    }
}
