/*
 * Shows a list of quick-reply choices as themed rounded text rows and reports taps to an optional
 * listener. Each holder styles its row's background shape from the theme once, when it is created,
 * and onBindViewHolder only sets the text and the click handler.
 */
package com.lorveza.bot.Adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Views.CustomNormalTextView;

import java.util.ArrayList;

public class Choices_Recyclerview_Adapter extends RecyclerView.Adapter<Choices_Recyclerview_Adapter.Choices_ViewHolder> {
    /**
     * Starts empty; addItem appends to it, and setList replaces it with the caller's list.
     */
    private ArrayList<Choices_Data> list = new ArrayList<>();
    private Listeners.onChoiceClickListener clickListener;

    @NonNull
    @Override
    public Choices_Recyclerview_Adapter.Choices_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new Choices_ViewHolder(inflater.inflate(R.layout.choices_layout_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Choices_Recyclerview_Adapter.Choices_ViewHolder holder, int position) {
        // A fresh listener is set on every bind, which replaces the one from the holder's earlier
        // item.
        holder.tv.setText(list.get(position).getText());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read when the tap happens rather than at bind time, so it
                    // reflects moves since binding; the whole list is passed so the listener can
                    // look up the choice.
                    clickListener.OnChoiceClick(view, holder.getAdapterPosition(), list);
                }
            }
        });
    }

    /**
     * This only appends; it makes no notify call, so the caller must refresh the view.
     */
    public void addItem(Choices_Data choices_data) {
        list.add(choices_data);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<Choices_Data> list) {
        this.list = list;
    }

    public class Choices_ViewHolder extends RecyclerView.ViewHolder {

        public CustomNormalTextView tv;

        public Choices_ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv = itemView.findViewById(R.id.choices_text);
            ThemeModel model = Theme.getInstance().getThemeModel();

            String borderColor = model.getColors().getChoicesColor().getStorkColor();
            String backgroundColor = model.getColors().getChoicesColor().getBackgroundColor();
            String textColor = model.getColors().getChoicesColor().getTextColor();
            // The stroke width is a theme value in dp turned into pixels, while the corner radius
            // below is passed as it is, in pixels.
            int strokeWidth = LorvezaTools.dpToPx(model.getSizesAndMeasures().getChoiceStrokeWidth());
            // The cast needs the choices_text background from the row layout to be a
            // GradientDrawable; each inflated row has its own drawable, so the styling does not
            // spread to other rows.
            GradientDrawable drawable = (GradientDrawable) tv.getBackground();
            drawable.setStroke(strokeWidth, Color.parseColor(borderColor));
            drawable.setColor(Color.parseColor(backgroundColor));
            drawable.setCornerRadius(model.getSizesAndMeasures().getChoiceCornerRadius());
            tv.setTextColor(Color.parseColor(textColor));

        }


    }

    public void setOnChoiceClickListener(Listeners.onChoiceClickListener choiceClickListener) {
        this.clickListener = choiceClickListener;
    }

}
