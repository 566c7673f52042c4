// Stand-in for the calendar widget library (it can't be had from a registry): styles day cells.
package customcalenderview;

public interface DayDecorator {

    /** Called for each day cell whenever a month is shown. */
    void decorate(DayView dayView);
}
