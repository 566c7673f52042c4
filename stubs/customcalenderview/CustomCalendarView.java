// Stand-in for the calendar widget library (it can't be had from a registry): one month as a
// header (previous, month and year, next), a row of weekday names and a grid of day cells, all
// built in code.
package customcalenderview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomCalendarView extends LinearLayout {
    private Calendar month = Calendar.getInstance();
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators = new ArrayList<>();

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /** The decorators also style the month already shown. */
    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
        showMonth();
    }

    /** Shows the month of the given calendar. */
    public void refreshCalendar(Calendar calendar) {
        month = (Calendar) calendar.clone();
        showMonth();
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        showMonth();
        if (calendarListener != null) {
            calendarListener.onMonthChanged(firstDay().getTime());
        }
    }

    private Calendar firstDay() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        return first;
    }

    private void showMonth() {
        removeAllViews();
        Context context = getContext();

        LinearLayout header = row();
        Button previous = new Button(context);
        previous.setText("Prev");
        previous.setOnClickListener(v -> moveMonth(-1));
        TextView title = cell(new TextView(context));
        title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        Button next = new Button(context);
        next.setText("Next");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(title);
        header.addView(next);

        LinearLayout weekdays = row();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = cell(new TextView(context));
            name.setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekdays.addView(name);
        }

        // Starts on the first grid day: the month's first day stepped back to firstDayOfWeek.
        Calendar day = firstDay();
        int thisMonth = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        LinearLayout week = null;
        for (int i = 0; i < 42; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            boolean overflow = day.get(Calendar.MONTH) != thisMonth;
            if (i % 7 == 0) {
                if (overflow && i > 0) {
                    break;
                }
                week = row();
            }
            if (overflow && !showOverflowDate) {
                week.addView(cell(new View(context)));
                continue;
            }
            DayView dayView = cell(new DayView(context, day.getTime()));
            dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            dayView.setTextColor(overflow ? Color.LTGRAY : Color.DKGRAY);
            dayView.setOnClickListener(v -> {
                if (calendarListener != null) {
                    calendarListener.onDateSelected(((DayView) v).getDate());
                }
            });
            for (DayDecorator decorator : decorators) {
                decorator.decorate(dayView);
            }
            week.addView(dayView);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        return row;
    }

    private <T extends View> T cell(T view) {
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setPadding(0, 16, 0, 16);
        }
        return view;
    }
}
