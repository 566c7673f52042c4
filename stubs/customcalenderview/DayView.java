// Stand-in for the calendar widget library (it can't be had from a registry): one day cell.
package customcalenderview;

import android.content.Context;
import android.widget.TextView;

import java.util.Date;

public class DayView extends TextView {
    private final Date date;

    public DayView(Context context, Date date) {
        super(context);
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
