/*
 * Holds a rating-form question row with a radio group. The constructor themes the title, and each
 * addRadioButton call appends one themed RadioButton to the group. Nothing here clears the group,
 * so a holder reused for another question keeps the buttons it already has unless the caller
 * removes them.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;

public class RadioViewHolder extends RecyclerView.ViewHolder {
    public RadioGroup group;
    public TextView title;

    public RadioViewHolder(View itemView) {
        super(itemView);
        group = itemView.findViewById(R.id.radio_group);
        title = itemView.findViewById(R.id.radio_title);

        title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getQuestionsTextColor()));


        if (Theme.getInstance().getThemeModel().isAddRatingAsPoup()){
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            title.setGravity(2);
        }
    }

    /**
     * Builds one option. value is the visible label, and id is stored as the view tag so a
     * listener can tell which option changed through getTag(). The listener is attached before the
     * button joins the group. Theme colors are looked up again on every call rather than cached.
     */
    public void addRadioButton(String value , String id , CompoundButton.OnCheckedChangeListener listener){

        ThemeModel.RadioButtonsColors radioButtonsColors = Theme.getInstance().getThemeModel().getColors().getRatingFormColors().getRadioButtonsColors();

        RadioButton radioButton = new RadioButton(itemView.getContext());
        radioButton.setText(value);
        radioButton.setTag(id);
        radioButton.setTextColor(Color.parseColor(radioButtonsColors.getTextColor()));
        radioButton.setHighlightColor(Color.parseColor(radioButtonsColors.getHighLightColor()));
        radioButton.setLinkTextColor(Color.parseColor(radioButtonsColors.getLinkTextColor()));
        radioButton.setOnCheckedChangeListener(listener);
        // RadioGroup keeps the selection mutually exclusive only among RadioButtons added as its
        // direct children, as this one is.
        group.addView(radioButton);
    }
}
