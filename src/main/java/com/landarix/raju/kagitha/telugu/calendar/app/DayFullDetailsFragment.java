/*
 * Shows one day's almanac details from a JSON object passed as text. newInstance stores the text
 * in the fragment arguments, and onCreate restores it into mParam1. onCreateView then parses it
 * and fills the header and each detail TextView. The festival line is shown only when its field is
 * non-empty.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class DayFullDetailsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private TextView headerTitleText;
    private TextView text_fulldate, text_teluguyearname, text_telugumonthname, text_festival;
    private TextView text_sunrise, text_sunset, text_tidi, text_nakshatram, text_rahukalam, text_yamagandam;
    private TextView text_varjyam, text_durmuhurtam, text_amrutakalam, text_abhijithmuhurtam;

    /**
     * Because the JSON text is kept in the arguments Bundle, the framework can restore it when it
     * recreates the fragment.
     */
    public static DayFullDetailsFragment newInstance(String param1) {
        DayFullDetailsFragment frag = new DayFullDetailsFragment();
        Bundle b = new Bundle();
        b.putString(ARG_PARAM1, param1);
        frag.setArguments(b);
        return frag;
    }

    // Fragments need a public no-argument constructor;
    // pass data through `newInstance` instead
    public DayFullDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        headerTitleText = view.findViewById(R.id.headerTitleText);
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

        // Each key is read with getString, which throws if the key is missing; the JSONException
        // then skips every field after it, and those views keep their layout text.
        try {
            JSONObject jsonObject = new JSONObject(mParam1);
            String dayname = jsonObject.getString("dayname");
            // The header uses only the text before the first space of dayname: a dayname of "A B"
            // gives a header starting with "A", followed by a fixed Telugu suffix.
            String[] split = dayname.split(" ");
            String s = split[0];

            headerTitleText.setText(s + " - పంచాంగం");
            text_fulldate.setText(jsonObject.getString("dayname"));
            text_teluguyearname.setText(jsonObject.getString("yearname"));
            text_telugumonthname.setText(jsonObject.getString("monthname"));
            // An empty festivalspecial sets the view to GONE, so it takes no space in the layout;
            // a non-empty value also resets it to VISIBLE.
            if (!TextUtils.isEmpty(jsonObject.getString("festivalspecial"))) {
                text_festival.setText(jsonObject.getString("festivalspecial"));
                text_festival.setVisibility(View.VISIBLE);
            } else {
                text_festival.setVisibility(View.GONE);
            }
            text_sunrise.setText(jsonObject.getString("suryodayam"));
            text_sunset.setText(jsonObject.getString("suryastamayam"));
            text_tidi.setText(jsonObject.getString("tidi"));
            // The key is read exactly as written here, so the asset must use the same spelling.
            text_nakshatram.setText(jsonObject.getString("naskhtram"));
            text_rahukalam.setText(jsonObject.getString("rahukalam"));
            text_yamagandam.setText(jsonObject.getString("yamagandam"));
            text_varjyam.setText(jsonObject.getString("varjyam"));
            text_durmuhurtam.setText(jsonObject.getString("durmuhurtam"));
            text_amrutakalam.setText(jsonObject.getString("amrutakalam"));
            text_abhijithmuhurtam.setText(jsonObject.getString("abhijitmuhurtham"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns the raw JSON text, not the parsed object.
     */
    public String getmParam1() {
        return mParam1;
    }
}
