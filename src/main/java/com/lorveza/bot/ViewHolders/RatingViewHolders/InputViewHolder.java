/*
 * Binds a rating-form text input row. The constructor finds the title label and the custom edit
 * field in the item layout, then colors both from the theme singleton's rating-form settings. When
 * the theme shows rating as a popup, both texts shrink to 15sp and the title's gravity changes.
 * The fields are public so code binding the row can fill them.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Views.CustomEditTextNormal;

public class InputViewHolder extends RecyclerView.ViewHolder {
    public CustomEditTextNormal input;
    public TextView title;

    public InputViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.input_title);
        input = itemView.findViewById(R.id.input_rating);


        // Each Color.parseColor call below throws IllegalArgumentException for an unparseable
        // theme string, so one malformed color value makes building the row fail.
        ThemeModel.InputFieldColors inputFieldColors = Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getInputFieldColors();

        input.setTextColor(Color.parseColor(inputFieldColors.getTextColor()));
        input.setHintTextColor(Color.parseColor(inputFieldColors.getHintColor()));
        input.setBackgroundColor(Color.parseColor(inputFieldColors.getBackgroundColor()));

        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getQuestionsTextColor()));

        if (Theme.getInstance().getThemeModel().isAddRatingAsPoup()){
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            title.setGravity(2);
        }
    }

}
