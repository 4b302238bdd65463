/*
 * Lets the user pick one date or a date range on a horizontal day strip, plus start and end times,
 * and sends the result to the host through Listeners.onDateTimeRangeCallback. onCreateView fills
 * the adapter with one entry per day over a span of years around the current year and records
 * today's index. onResume scrolls to that index and wires the time fields and the send button. The
 * selection state (list_pos, StartPicked, EndPicked, Start_Pos, End_Pos) lives in
 * Datetime_recycler_Adapter. The send handler reads that state to build text and ToList for
 * onDateTimeDone, then removes the fragment. The time dialog writes into whichever field the click
 * field names.
 */
package com.lorveza.bot.Fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Datetime_recycler_Adapter;
import com.lorveza.bot.Models.DateTime_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.AppSharedData;
import com.telnenor.security.StringDecrypter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PickDateTime_Fragment extends Fragment {
    private Datetime_recycler_Adapter adapter;
    private RecyclerView rv;
    /**
     * currentDayPosition is the index of today's entry in adapter.list. addDateToList sets it and
     * onResume scrolls to it; it stays 0 if no generated entry matches today.
     */
    private int nowyear, nowMonth, nowday, currentDayPosition;
    private Calendar calendar;
    /**
     * year and month are overwritten for every generated month in addDateToList. text and ToList
     * are rebuilt by each send.
     */
    private String year, month, text, ToList;
    private TextView time_from, time_to, daterange_title;
    private RelativeLayout send;

    private TimePickerDialog timePickerDialog;
    /**
     * Names the time field the open dialog writes into. The time_from and time_to listeners set it
     * before each call to dialog_Time.
     */
    private String click;
    private boolean IsTimeFromDone = false;
    private boolean IsTimeToDone = false;
    public boolean IsTodaySelected = false;
    private Listeners.onDateTimeRangeCallback onDateTimeRangeCallback;
    private PickDateTime_Fragment fragment;
    public LinearLayout to_time_layout;

    /**
     * Parses a fixed prefix joined to the day argument to set the start, then walks year by year
     * up to the end year inclusive, adding one DateTime_Data per day of every month. If parsing
     * fails, the exception is swallowed and calendar keeps the current time.
     */
    private void addDateToList(String day, String year) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecrypter.decrypt("}\u007fp|s"), Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(StringDecrypter.decrypt("}\u007fp|r") + day));
        } catch (ParseException e) {
        }
        int startyear = calendar.get(Calendar.YEAR);
        // Integer.parseInt throws NumberFormatException if year is not numeric.
        int endyear = Integer.parseInt(year);
        for (int i = startyear; i <= endyear; i++) {
            // The year for each pass is read back from calendar, which advances one day for every
            // entry added.
            int startmonth = calendar.get(Calendar.YEAR);
            for (int j = 0; j < 12; j++) {
                GregorianCalendar gCalendar = new GregorianCalendar(startmonth, j, 1);
                int numDays = gCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                month = new SimpleDateFormat(StringDecrypter.decrypt("}\u007fp}{")).format(gCalendar.getTime());
                this.year = new SimpleDateFormat(StringDecrypter.decrypt("}\u007fp}z")).format(gCalendar.getTime());
                // Months 1 to 9 (j below 9) get a fixed prefix before the number. From the tenth
                // month on, the number is followed by the same suffix used elsewhere.
                String month_num = j < 9 ? StringDecrypter.decrypt("y~w") + (j + 1) : (j + 1) + StringDecrypter.decrypt("}x");
                for (int k = 0; k < numDays; k++) {
                    String day_num = (k + 1) < 10 ? StringDecrypter.decrypt("y~w") + (k + 1) : (k + 1) + StringDecrypter.decrypt("}x");
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    adapter.list.add(new DateTime_Data(day_num, month, month_num, this.year));
                    // j and nowMonth are both zero-based and k + 1 is the day of the month.
                    // Example: the 4th of March matches at j = 2 and k = 3.
                    if (Integer.parseInt(this.year) == nowyear && j == nowMonth && (k + 1) == nowday) {
                        currentDayPosition = (adapter.list.size() - 1);
                    }
                }
            }
        }
        // One refresh after all inserts instead of one per day.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a 24-hour TimePickerDialog starting at 00:00. The chosen hour and minute are each
     * padded the same way as day numbers, joined with a separator and written into the field that
     * click names.
     */
    private void dialog_Time() {
        if (IsTodaySelected) {
            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.HOUR_OF_DAY);
            cal.get(Calendar.MINUTE);
        }
        timePickerDialog = new TimePickerDialog(getContext(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String h;
                // Example: hour 7 gets the prefix before "7", while hour 14 becomes "14" plus the
                // suffix.
                if (hourOfDay <= 9) {
                    h = StringDecrypter.decrypt("y~w") + hourOfDay;
                } else {
                    h = hourOfDay + StringDecrypter.decrypt("}x");
                }
                String m;
                if (minute <= 9) {
                    m = StringDecrypter.decrypt("y~w") + minute;
                } else {
                    m = minute + StringDecrypter.decrypt("}x");
                }
                String time = h + StringDecrypter.decrypt("x\u007fr") + m;
                // If click matches neither key, the chosen time is dropped and no flag changes.
                if (click.equals(StringDecrypter.decrypt("~|pz"))) {
                    time_from.setText(time);
                    IsTimeFromDone = true;
                } else if (click.equals(StringDecrypter.decrypt("y|{u"))) {
                    time_to.setText(time);
                    IsTimeToDone = true;
                }
            }
        }, 0, 0, true);
        timePickerDialog.show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecrypter.decrypt("yxty"));
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datetime, container, false);
        // Hides any open keyboard before the picker is shown.
        if (getActivity() != null) {
            hideKeyboard(getActivity());
        }
        // Throws ClassCastException if the host activity does not implement
        // onDateTimeRangeCallback.
        onDateTimeRangeCallback = (Listeners.onDateTimeRangeCallback) getActivity();
        fragment = this;
        to_time_layout = (LinearLayout) view.findViewById(R.id.to_time_layout);
        daterange_title = (TextView) view.findViewById(R.id.daterange_title);
        time_from = (TextView) view.findViewById(R.id.Time_from);
        time_to = (TextView) view.findViewById(R.id.Time_to);
        send = (RelativeLayout) view.findViewById(R.id.Datetime_send);
        ImageView closeButton = (ImageView) view.findViewById(R.id.DateTime_close_fragment);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv = (RecyclerView) view.findViewById(R.id.datetime_recyclerview);
        rv.hasFixedSize();
        rv.setLayoutManager(horizontalLayoutManager);
        adapter = new Datetime_recycler_Adapter(getContext(), to_time_layout);
        rv.setAdapter(adapter);
        calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowday = calendar.get(Calendar.DAY_OF_MONTH);
        // Covers two years on each side of now: with current year Y, addDateToList gets Y-2 and
        // Y+2, which is five year passes.
        int limit_year = 2;
        addDateToList((String.valueOf(nowyear - limit_year)), String.valueOf(nowyear + limit_year));
        // The title depends on the global AppSharedData.DATE_WITH_RANGE flag.
        if (AppSharedData.DATE_WITH_RANGE) {
            daterange_title.setText(StringDecrypter.decrypt("}\u007fp}y"));
        } else {
            daterange_title.setText(StringDecrypter.decrypt("}x"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are registered again on every resume, replacing the earlier ones, and the
        // strip scrolls back to today each time.
        rv.scrollToPosition(currentDayPosition);// to set the recycler view to start from today
        time_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = StringDecrypter.decrypt("~|pz");
                // The flag is set only when exactly one day is picked and it matches today. A single
                // non-matching pick leaves the flag at its previous value.
                if (adapter.list_pos.size() == 1) {
                    if ((adapter.list.get(adapter.list_pos.get(0)).getMonth().equals(nowMonth + StringDecrypter.decrypt("}x")))
                            && (adapter.list.get(adapter.list_pos.get(0)).getDay().equals(nowday + StringDecrypter.decrypt("}x")))) {
                        IsTodaySelected = true;
                    }
                } else {
                    IsTodaySelected = false;
                }
                dialog_Time();
            }
        });
        time_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as for time_from, but the dialog result goes to time_to.
                click = StringDecrypter.decrypt("y|{u");
                if (adapter.list_pos.size() == 1) {
                    if ((adapter.list.get(adapter.list_pos.get(0)).getMonth().equals(nowMonth + StringDecrypter.decrypt("}x")))
                            && (adapter.list.get(adapter.list_pos.get(0)).getDay().equals(nowday + StringDecrypter.decrypt("}x")))) {
                        IsTodaySelected = true;
                    }
                } else {
                    IsTodaySelected = false;
                }
                dialog_Time();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no day selected, the tap does nothing and the fragment stays open.
                if (adapter.list_pos.size() > 0) {
                    // Single-date branch: only Start_Pos is read. text holds the payload, the date
                    // parts and time_from's text. ToList holds the date followed by optional time
                    // parts.
                    if (adapter.StartPicked && !adapter.EndPicked) {
                        String endDay = adapter.list.get(adapter.Start_Pos).getDay();
                        String endMonth = adapter.list.get(adapter.Start_Pos).getMonthNum() + StringDecrypter.decrypt("}x");
                        String endYear = adapter.list.get(adapter.Start_Pos).getYear();
                        text = StringDecrypter.decrypt("}\u007fsuy") + AppSharedData.PAYLOAD + StringDecrypter.decrypt("}\u007fu{") + endMonth + StringDecrypter.decrypt("y~u") + endDay
                                + StringDecrypter.decrypt("y~u") + endYear + StringDecrypter.decrypt("}x{}") + time_from.getText();

                        String endTimeText = time_to.getText().toString();
                        String startTimeText = time_from.getText().toString();
                        String endTime;
                        // Each time field's text is compared with one fixed string. A match puts a
                        // fixed constant in place of that time; otherwise the time is appended
                        // after a joiner.
                        if (endTimeText.equals(StringDecrypter.decrypt("}\u007fsu\u007f"))) {
                            endTime = StringDecrypter.decrypt("}x");
                        } else {
                            endTime = (StringDecrypter.decrypt("}\u007fsux") + time_to.getText().toString());
                        }
                        String startTime;
                        if (startTimeText.equals(StringDecrypter.decrypt("}\u007fsu\u007f"))) {
                            startTime = StringDecrypter.decrypt("}x");
                            startTimeText = StringDecrypter.decrypt("}x");
                        } else if(endTime.equals(StringDecrypter.decrypt("}x"))) {
                            startTime = StringDecrypter.decrypt("}x");
                        } else {
                            startTime = StringDecrypter.decrypt("}\u007fsu~");
                        }
                        ToList = endMonth + StringDecrypter.decrypt("y~u") + endDay + StringDecrypter.decrypt("y~u") + endYear + startTime +startTimeText + endTime;
                        onDateTimeRangeCallback.onDateTimeDone(text, ToList);
                    } else if (adapter.StartPicked && adapter.EndPicked) {
                        int Start_Pos_Temp, End_Pos_Temp;
                        // earlier position first
                        if (adapter.End_Pos < adapter.Start_Pos) {
                            Start_Pos_Temp = adapter.End_Pos;
                            End_Pos_Temp = adapter.Start_Pos;
                        } else {
                            Start_Pos_Temp = adapter.Start_Pos;
                            End_Pos_Temp = adapter.End_Pos;
                        }
                        // Despite their names, the end* values hold the earlier date and the
                        // start* values the later one.
                        String endDay = adapter.list.get(Start_Pos_Temp).getDay();
                        String endMonth = adapter.list.get(Start_Pos_Temp).getMonthNum() + StringDecrypter.decrypt("}x");
                        String endYear = adapter.list.get(Start_Pos_Temp).getYear();

                        String startDay = adapter.list.get(End_Pos_Temp).getDay();
                        String startMonth = adapter.list.get(End_Pos_Temp).getMonthNum() + StringDecrypter.decrypt("}x");
                        String startYear = adapter.list.get(End_Pos_Temp).getYear();
                        // text is the payload, the earlier date with time_from, a joiner, and the
                        // later date with time_to. ToList has the same dates and times with
                        // different separators.
                        text = StringDecrypter.decrypt("}\u007fsuy") + AppSharedData.PAYLOAD + StringDecrypter.decrypt("}\u007fu{") + endMonth + StringDecrypter.decrypt("y~u")  + endDay + StringDecrypter.decrypt("y~u") + endYear + StringDecrypter.decrypt("}x{}")
                                + time_from.getText() + StringDecrypter.decrypt("}|p")
                                + startMonth + StringDecrypter.decrypt("y~u") + startDay + StringDecrypter.decrypt("y~u") + startYear+ StringDecrypter.decrypt("}x{}") + time_to.getText();
                        ToList = StringDecrypter.decrypt("}\u007fsu}") + endMonth + StringDecrypter.decrypt("y~u") + endDay + StringDecrypter.decrypt("y~u") + endYear+ StringDecrypter.decrypt("}x{}")
                                + time_from.getText() + StringDecrypter.decrypt("}\u007fsux")+ startMonth + StringDecrypter.decrypt("y~u") + startDay + StringDecrypter.decrypt("y~u") + startYear+ StringDecrypter.decrypt("}x{}") + time_to.getText();
                        onDateTimeRangeCallback.onDateTimeDone(text, ToList);
                    } else if(!adapter.StartPicked || !adapter.EndPicked){
                        rv.animate().setDuration(400).alpha(0.2f).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                rv.animate().setDuration(400).alpha(1).start();
                            }
                        }).start();
                    }
                    // Runs after any of the three branches whenever list_pos is non-empty, so the
                    // fragment closes in each of those cases.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });

    }
}
