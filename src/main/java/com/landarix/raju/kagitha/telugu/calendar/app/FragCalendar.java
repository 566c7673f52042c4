/*
 * Shows a month calendar and, below it, one day's Telugu almanac details read from a bundled JSON
 * asset. onCreateView binds the text views, hides the details panel and fills it for today through
 * showdata. It then sets up the calendar view with a listener and a colour decorator. Picking a
 * date fills the details, opens DayFullDetailsActivity and finishes the host activity, while a
 * month change only refreshes the details. Every showdata call splits a "dd-MMM-yyyy" string,
 * rereads the whole asset through ReadFromfile, and looks up the year object, the month array and
 * then the entry whose day matches.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import customcalenderview.CalendarListener;
import customcalenderview.CustomCalendarView;
import customcalenderview.DayDecorator;
import customcalenderview.DayView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragCalendar extends Fragment {

    private TextView text_fulldate, text_teluguyearname, text_telugumonthname, text_festival;
    private TextView text_sunrise, text_sunset, text_tidi, text_nakshatram;
    private TextView text_rahukalam, text_yamagandam, text_varjyam, text_durmuhurtam,text_amrutakalam,text_abhijithmuhurtam;
    /**
     * Stays hidden until showdata finds a matching day entry, and is hidden again whenever parsing
     * or decorating throws.
     */
    private LinearLayout calendardatall;
    /**
     * Today's date as English "dd-MMM-yyyy" text, taken once when the view is created.
     */
    private String currentDate;
    CustomCalendarView calendarView;

    public FragCalendar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.frag_tab_calendar, container, false);

        calendardatall = view.findViewById(R.id.calendardatall);
        // Starts hidden so a date with no matching entry shows no panel at all on first load.
        calendardatall.setVisibility(View.GONE);

        text_fulldate = view.findViewById(R.id.text_fulldate);
        text_teluguyearname = view.findViewById(R.id.text_teluguyearname);
        text_telugumonthname = view.findViewById(R.id.text_telugumonthname);
        text_festival = view.findViewById(R.id.text_festival);
        text_sunrise = view.findViewById(R.id.text_sunrise);
        text_sunset = view.findViewById(R.id.text_sunset);
        text_tidi = view.findViewById(R.id.text_tidi);
        text_nakshatram = view.findViewById(R.id.text_nakshatram);
        text_rahukalam = view.findViewById(R.id.text_rahukalam);
        text_yamagandam = view.findViewById(R.id.text_yamagandam);
        text_varjyam = view.findViewById(R.id.text_varjyam);
        text_durmuhurtam = view.findViewById(R.id.text_durmuhurtam);
        text_amrutakalam = view.findViewById(R.id.text_amrutakalam);
        text_abhijithmuhurtam = view.findViewById(R.id.text_abhijithmuhurtam);


        // All text views are bound above because showdata writes to them, so this call must come
        // after the findViewById lines.
        currentDate = getCurrentDate();
        System.out.println("FragCalendar currentDate   "+currentDate);
        showdata(currentDate);

        calendarView = view.findViewById(R.id.calendar_view);

        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        calendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(currentCalendar);

        //Handling custom calendar events
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // Locale.ENGLISH keeps the month part as English text whatever the device
                // language. For example, 5 March 2019 becomes "05-Mar-2019", and showdata splits
                // that into "05", "Mar" and "2019".
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String dateStr = formatter.format(date);  // 01-Jan-2019

                showdata(dateStr);
                        // The same date text goes on to the details screen with frag_position 0.
                        // Finishing the host activity means Back does not return to this calendar.
                        Intent i = new Intent(getActivity(), DayFullDetailsActivity.class);
                        i.putExtra("dateStr1",dateStr );
                        i.putExtra("frag_position", 0);
                        startActivity(i);
                        getActivity().finish();
            }

            @Override
            public void onMonthChanged(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String dateStr = formatter.format(date);  // 01-Jan-2019
                // Only the panel is refreshed here, using whatever date the calendar passes for
                // the new month, and no screen change follows.
                showdata(dateStr);
            }
        });

        //Set up custom decorator for holiday dates
        List<DayDecorator> decorators = new ArrayList<>();
        // The calendar calls this decorator for each day view it draws.
        decorators.add(new DisabledColorDecorator());
        calendarView.setDecorators(decorators);

         return view;
    }

    private Calendar defaultCalendar() {
        Calendar currentCalendar = Calendar.getInstance(TimeZone.getDefault());
        currentCalendar.getTime();

        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so January's 0 becomes 1 here before it is passed to set.
        month = month + 1;
        int today = currentCalendar.get(Calendar.DAY_OF_WEEK);
        int dayofmonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int dayofyear = currentCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayofmonth);

        return calendar;
    }

    /**
     * Expects three dash-separated parts. Fewer parts raise ArrayIndexOutOfBoundsException, which
     * the JSONException handler below does not catch.
     */
    private void showdata(String dateStr1) {
        try {
              String[] separated = dateStr1.split("-");
            String day = separated[0]; //01
            String month = separated[1];  //Jan
            String year = separated[2];  //2019

            // The asset is read and parsed again on every call. If ReadFromfile returns an empty
            // string, the JSONObject constructor throws JSONException and the panel is hidden.
            JSONObject jsonObject = new JSONObject(ReadFromfile("2019_data_telugu_2019.json", getActivity()));
            // A year or month key missing from the asset throws JSONException, which ends in the
            // hidden panel below.
            JSONObject jsonObject2 =  jsonObject.getJSONObject(year);
            // The MMM text is English, whatever the device language, and must equal an array name in
            // the asset exactly.
            JSONArray jsonArray = jsonObject2.getJSONArray(month);

            if (jsonArray != null && jsonArray.length() > 0) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject custJsonObject = jsonArray.getJSONObject(i);
                    // The day is compared as text, so "05" matches only an entry stored as "05",
                    // not "5". If several entries match, the last one's values win. If none match,
                    // the views keep their earlier text and the panel keeps its earlier
                    // visibility.
                    if (day.equals(custJsonObject.getString("day"))) {
                        text_fulldate.setText(custJsonObject.getString("dayname"));
                        text_teluguyearname.setText(custJsonObject.getString("yearname"));
                        text_telugumonthname.setText(custJsonObject.getString("monthname"));

                        // getString throws if the key is absent. An empty value hides the festival
                        // line instead of showing a blank one.
                        if(!TextUtils.isEmpty(custJsonObject.getString("festivalspecial"))){
                            text_festival.setText(custJsonObject.getString("festivalspecial"));
                            text_festival.setVisibility(View.VISIBLE);
                        }else{
                            text_festival.setVisibility(View.GONE);
                        }

                        text_sunrise.setText(custJsonObject.getString("suryodayam"));
                        text_sunset.setText(custJsonObject.getString("suryastamayam"));
                        text_tidi.setText(custJsonObject.getString("tidi"));
                        // Keys are read exactly as spelled here, so they must match the asset's
                        // spelling letter for letter.
                        text_nakshatram.setText(custJsonObject.getString("naskhtram"));
                        text_rahukalam.setText(custJsonObject.getString("rahukalam"));
                        text_yamagandam.setText(custJsonObject.getString("yamagandam"));
                        text_varjyam.setText(custJsonObject.getString("varjyam"));
                        text_durmuhurtam.setText(custJsonObject.getString("durmuhurtam"));
                        text_amrutakalam.setText(custJsonObject.getString("amrutakalam"));
                        text_abhijithmuhurtam.setText(custJsonObject.getString("abhijitmuhurtham"));

                        calendardatall.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The text views keep any earlier values but are hidden along with the panel.
            calendardatall.setVisibility(View.GONE);
        }
    }

    //Custom decorator that colours holiday dates red
    private class DisabledColorDecorator implements DayDecorator {
        @Override
        public void decorate(DayView dayView) {
            try {

                int pl = 10;
                dayView.setPadding(pl,pl,pl,pl);//left,top,right,bottom
                // The numeric pattern gives, for example, "15-08-2020" for 15 August 2020, which
                // is compared against the literals below.
                String holiDayStr = new SimpleDateFormat("dd-MM-yyyy").format(dayView.getDate());

                if("01-01-2020".equals(holiDayStr) || "02-01-2020".equals(holiDayStr)||  "12-01-2020".equals(holiDayStr)||"14-01-2020".equals(holiDayStr)||"15-01-2020".equals(holiDayStr)||"16-01-2020".equals(holiDayStr)||"23-01-2020".equals(holiDayStr)||"26-01-2020".equals(holiDayStr)||"28-01-2020".equals(holiDayStr)||"30-01-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("21-02-2020".equals(holiDayStr) || "28-02-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("01-03-2020".equals(holiDayStr) ||"08-03-2020".equals(holiDayStr)||  "09-03-2020".equals(holiDayStr)||"10-03-2020".equals(holiDayStr)||"16-03-2020".equals(holiDayStr)||"25-03-2020".equals(holiDayStr)||"26-03-2020".equals(holiDayStr)||"29-03-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }
               else  if("01-04-2020".equals(holiDayStr) ||"02-04-2020".equals(holiDayStr)||  "03-04-2020".equals(holiDayStr)||"05-04-2020".equals(holiDayStr)||"07-04-2020".equals(holiDayStr)||"11-04-2020".equals(holiDayStr)||"14-04-2020".equals(holiDayStr)||"26-04-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("01-05-2020".equals(holiDayStr) ||"07-05-2020".equals(holiDayStr)||  "12-05-2020".equals(holiDayStr)||"17-05-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("02-06-2020".equals(holiDayStr) ||"05-06-2020".equals(holiDayStr)||  "16-06-2020".equals(holiDayStr)||"23-06-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("01-07-2020".equals(holiDayStr) ||"04-07-2020".equals(holiDayStr)||  "05-07-2020".equals(holiDayStr)||"11-07-2020".equals(holiDayStr)||"23-07-2020".equals(holiDayStr)||"25-07-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("03-08-2020".equals(holiDayStr) ||"06-08-2020".equals(holiDayStr)||  "12-08-2020".equals(holiDayStr)||"15-08-2020".equals(holiDayStr)||"21-08-2020".equals(holiDayStr)||"22-08-2020".equals(holiDayStr)||"31-08-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("01-09-2020".equals(holiDayStr) ||"05-09-2020".equals(holiDayStr)||  "10-09-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("02-10-2020".equals(holiDayStr) ||"04-10-2020".equals(holiDayStr)||  "17-10-2020".equals(holiDayStr)||"24-10-2020".equals(holiDayStr)||"25-10-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }else  if("04-11-2020".equals(holiDayStr) ||"13-11-2020".equals(holiDayStr)||  "14-11-2020".equals(holiDayStr)||"15-11-2020".equals(holiDayStr)||"20-11-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }
                else  if("01-12-2020".equals(holiDayStr) ||"25-12-2020".equals(holiDayStr)) {
                    dayView.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while decorating a day also hides the details panel.
                calendardatall.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, so line breaks are
     * dropped. InputStreamReader uses the platform default charset, which on Android is UTF-8.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, AssetManager.ACCESS_STREAMING);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            // The exception is swallowed, so the caller gets whatever text was read before the
            // failure, possibly an empty string.
            e.getMessage();
        } finally {
            try {
                // Each close is guarded for null, so a failed open still reaches the return below.
                if (isr != null) isr.close();
                if (fIn != null) fIn.close();
                if (input != null) input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }

    /**
     * Formats the current moment in the device time zone as English "dd-MMM-yyyy". For example, 1
     * January 2019 becomes "01-Jan-2019", the form showdata splits.
     */
    private String getCurrentDate() {
        //get the current date
         Calendar cal = Calendar.getInstance();

        Date date = cal.getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String today = simpleDateFormat.format(date);
        System.out.println("getCurrentDate  getCurrentDate " + today);
        return  today ;
    }
}
