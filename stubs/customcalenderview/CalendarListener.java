// Stand-in for the calendar widget library (it can't be had from a registry): what the calendar
// reports.
package customcalenderview;

import java.util.Date;

public interface CalendarListener {

    /** A day cell was tapped. */
    void onDateSelected(Date date);

    /** The previous or next button showed another month; the date is its first day. */
    void onMonthChanged(Date date);
}
