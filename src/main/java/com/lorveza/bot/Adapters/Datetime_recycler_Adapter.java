/*
 * Shows a row of dates and tracks which adapter positions are selected, either as a single day or
 * as a start-to-end range. The mode is read once from AppSharedData.DATE_WITH_RANGE when the
 * adapter is built. Selection lives in list_pos, alongside the public Start_Pos, End_Pos, Count
 * and picked flags. Each tap updates that state, animates the tapped row and calls
 * notifyDataSetChanged, so onBindViewHolder redraws every row from list_pos. Binding snaps each
 * row to its selected or unselected look with zero-length animations, which keeps recycled rows
 * consistent.
 */
package com.lorveza.bot.Adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.DateTime_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.AppSharedData;
import com.lorveza.bot.ViewHolders.DateTime_ViewHolder;

import java.util.ArrayList;

public class Datetime_recycler_Adapter extends RecyclerView.Adapter<DateTime_ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Copied from the shared flag only in the constructor. True gives start/end range picking and
     * false gives a single day, and later changes to the shared flag do not reach this adapter.
     */
    public boolean WithRange;
    public ArrayList<DateTime_Data> list;
    /**
     * Adapter positions currently shown as selected. It is not kept sorted: with a start of 5, a
     * backward fill to 2 leaves it as [5, 2, 3, 4].
     */
    public ArrayList<Integer> list_pos;
    private Context context;
    /**
     * Range-mode tap counter. It is 1 once a start is picked and 2 once an end is picked, and at 2
     * the next tap clears everything.
     */
    public int Count = 0;
    public boolean StartPicked = false;
    public boolean EndPicked = false;
    /**
     * Start_Pos is set by the first pick in both modes. End_Pos is set only in range mode, and
     * both go back to 0 when a range is cleared.
     */
    public int Start_Pos;
    public int End_Pos;
    private LinearLayout datetime;

    public Datetime_recycler_Adapter( Context context, LinearLayout datetime) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        WithRange = AppSharedData.DATE_WITH_RANGE;
        list = new ArrayList<>();
        list_pos = new ArrayList<>();

        this.datetime = datetime;
    }

    /**
     * Animates a view's width in pixels from Start to End over duration milliseconds, writing each
     * frame's value into the layout params. For example, 0 to 300 over 200 ms grows the view to
     * 300 px wide.
     */
    private void expand_view(final View view, float Start, float End, int duration) {

        ValueAnimator animation = ValueAnimator.ofFloat(Start, End);
        animation.setDuration(duration);

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.requestLayout();
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                view.getLayoutParams().width = (int) value;

            }
        });
        animation.start();
    }

    @Override
    public void onBindViewHolder(final DateTime_ViewHolder holder, int position) {

        holder.day.setText(list.get(position).getDay());

        holder.month.setText(list.get(position).getMonth());

        holder.year.setText(list.get(position).getYear());


        // The test uses getAdapterPosition, the same value the click handler stores in list_pos.
        if (list_pos.contains(holder.getAdapterPosition())) {


            // Zero-length animations apply the selected look at once: full alpha, full-width line
            // and a doubled circle. Both branches set all three properties because a reused holder
            // may still carry another date's look.
            holder.background.animate().alpha(1).setDuration(0).start();
            holder.line.animate().setDuration(0).scaleX(1).scaleY(1).start();
            holder.cirlce.animate().setDuration(0).scaleX(2).scaleY(2).start();


        } else {

            holder.background.animate().alpha(0.5f).setDuration(0).start();
            holder.line.animate().setDuration(0).scaleX(0).scaleY(1).start();
            holder.cirlce.animate().setDuration(0).scaleX(0).scaleY(0).start();

        }

        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (WithRange) {
                    // In range mode an empty selection means this tap picks the start, as handled
                    // in the else branch below.
                    if (list_pos.size() != 0) {

                        // Count below 2 means only the start is picked. Count 2 means a range is
                        // complete and this tap resets it.
                        if (Count < 2) {
                            if (!list_pos.contains(holder.getAdapterPosition())) {

                                // A non-adjacent end fills the gap. For example, with Start_Pos 5,
                                // tapping 2 adds 2, 3 and 4, and tapping 9 adds 6 through 9. An
                                // adjacent end adds only the tapped day.
                                End_Pos = holder.getAdapterPosition();
                                // a non-adjacent end fills the whole range; otherwise only the tapped day is added
                                if (End_Pos < Start_Pos && End_Pos != Start_Pos - 1) {
                                    for (int i = End_Pos; i < Start_Pos; i++) {
                                        list_pos.add(i);
                                        // Only the tapped row's holder is animated here. The other
                                        // filled rows get the selected look when
                                        // notifyDataSetChanged rebinds them.
                                        holder.background.animate().alpha(1).setDuration(50).start();
                                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();
                                        notifyDataSetChanged();
                                    }
                                } else if (End_Pos > Start_Pos && End_Pos != Start_Pos + 1) {
                                    // The forward fill skips Start_Pos because it is already in
                                    // list_pos, and it includes the tapped end.
                                    for (int i = Start_Pos + 1; i <= End_Pos; i++) {
                                        list_pos.add(i);
                                        holder.background.animate().alpha(1).setDuration(50).start();
                                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();
                                        notifyDataSetChanged();
                                    }
                                } else {

                                    holder.background.animate().alpha(1).setDuration(300).start();
                                    holder.line.animate().setDuration(250).scaleX(1).scaleY(1).start();
                                    holder.cirlce.animate().setDuration(250).scaleX(2).scaleY(2).start();

                                    list_pos.add(holder.getAdapterPosition());

                                    notifyDataSetChanged();
                                }

                                // Count reaches 2 here, so the next tap anywhere goes to the reset
                                // branch.
                                Count++;
                                EndPicked = true;

                            } else {
                                // With Count below 2 the only selected day is the start, so this
                                // branch undoes it. list_pos empties and Count returns to 0, so
                                // the next tap picks a fresh start.
                                holder.background.animate().alpha(0.5f).setDuration(300).start();
                                holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();

                                // Pos is a primitive int index, so the remove call below removes
                                // by index rather than by value.
                                int Pos = list_pos.indexOf(holder.getAdapterPosition());

                                holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();

                                list_pos.remove(Pos);

                                Count--;
                                EndPicked = false;
                                notifyDataSetChanged();
                            }
                        } else {

                            // The reset does not select the tapped day, so a new range starts on
                            // the following tap.
                            Count = 0;

                            list_pos.clear();
                            Start_Pos = 0;
                            End_Pos = 0;
                            StartPicked = false;
                            EndPicked = false;
                            notifyDataSetChanged();
                        }


                    } else {

                        holder.background.animate().alpha(1).setDuration(300).start();
                        holder.line.animate().setDuration(250).scaleX(1).scaleY(1).start();
                        holder.cirlce.animate().setDuration(250).scaleX(2).scaleY(2).start();

                        list_pos.add(holder.getAdapterPosition());
                        Start_Pos = holder.getAdapterPosition();

                        StartPicked = true;
                        Count++;
                        notifyDataSetChanged();

                    }
                } else {
                    // In single mode list_pos holds at most one position.
                    if (list_pos.size() == 0) {

                        list_pos.add(holder.getAdapterPosition());
                        holder.background.animate().alpha(1).setDuration(50).start();
                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();

                        Start_Pos = holder.getAdapterPosition();

                        StartPicked = true;
                        notifyDataSetChanged();
                    } else {

                        if (list_pos.size() == 1) {

                            if (list_pos.contains(holder.getAdapterPosition())) {
                                holder.background.animate().alpha(0.5f).setDuration(300).start();
                                holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();


                                holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();

                                // get(0) returns an Integer, so this calls remove(Object) and
                                // removes by value. With one element the list ends up empty.
                                list_pos.remove(list_pos.get(0));

                                StartPicked = false;
                                notifyDataSetChanged();
                            } else {
                                // Tapping a different day moves the single selection: the old
                                // position is dropped and the tapped one added.
                                holder.background.animate().alpha(0.5f).setDuration(300).start();
                                holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();


                                holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();

                                list_pos.remove(list_pos.get(0));


                                list_pos.add(holder.getAdapterPosition());
                                holder.background.animate().alpha(1).setDuration(50).start();
                                holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                                holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();

                                Start_Pos = holder.getAdapterPosition();

                                StartPicked = true;
                                notifyDataSetChanged();
                            }

                        }
                    }
                }

            }
        });


    }

    @Override
    public DateTime_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context, not the parent's context.
        View viewItem = inflater.inflate(R.layout.date_time_layout, parent, false);
        return new DateTime_ViewHolder(viewItem);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
