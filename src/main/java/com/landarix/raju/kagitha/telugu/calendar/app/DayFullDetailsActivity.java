/*
 * Shows a swipeable page for each day of one month, opening on the day named in the launching
 * intent. onCreate reads the date and the caller's tab position and shows the banner ad only when
 * a network is connected. showdata then loads a bundled JSON asset, picks the year and month, and
 * fills a static list of day objects as text. The pager adapter reads that list and gives each
 * entry to a DayFullDetailsFragment. Back navigation starts MenuOptionsActivity with the stored
 * tab position.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayFullDetailsActivity extends AppCompatActivity {

    /**
     * Static so that the static CustomPagerAdapter2 can read it; it must be filled before the
     * adapter is set on the pager.
     */
    private static ArrayList<String> stringArrayList = new ArrayList<>();
    ViewPager mPager;
    private int currentPosition = 0;
    CustomPagerAdapter2 mAdapter;

    private AdView mAdView;
    private int frag_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_full_details);
        mAdView = findViewById(R.id.adViewListAllScreenmain);
        mAdView.setVisibility(View.GONE);
        // The ad view starts out GONE and becomes visible only when a connected network is found;
        // otherwise the user gets a toast.
        if (AppConstants.IsNetConnected(DayFullDetailsActivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(AppConstants.adLoading());
        } else {
            mAdView.setVisibility(View.GONE);
            Toast.makeText(DayFullDetailsActivity.this, "Connect internet", Toast.LENGTH_LONG).show();
        }
        // Expects the extras "dateStr1", in day-month-year form separated by '-', and
        // "frag_position"; with no extras the bundle is null and the next line throws.
        final Bundle bundle = getIntent().getExtras();
        String dateStr = bundle.getString("dateStr1");
        frag_position = bundle.getInt("frag_position");
        System.out.println("DayFullDetailsActivity dateStr1 " + dateStr);
        System.out.println("DayFullDetailsActivity frag_position  " + frag_position);
        String[] split = dateStr.split("-");
        String daystr = split[0];
        String monthstr = split[1];
        String yearstr = split[2];
        System.out.println("DayFullDetailsActivity daystr  " + daystr);
        System.out.println("DayFullDetailsActivity monthstr " + monthstr);
        System.out.println("DayFullDetailsActivity yearstr " + yearstr);
        // The day of the month becomes the pager target: "15-…-…" gives 15, and the pager later
        // opens index 14.
        currentPosition = Integer.parseInt(daystr);
        System.out.println("DayFullDetailsActivity currentPosition " + currentPosition);
        showdata(dateStr);
    }

    private void showdata(String dateStr) {

        try {
            // A fresh list is made on each call so that no entries from an earlier month remain.
            stringArrayList = new ArrayList<>();
            String[] split = dateStr.split("-");
            String monthstr = split[1];
            String yearstr = split[2];
            // The asset is keyed first by year and then by month, and the strings taken from the
            // date must match those keys exactly.
            JSONObject jsonObject = new JSONObject(ReadFromfile("2019_data_telugu_2019.json", this));
            JSONObject jsonObjectF = jsonObject.getJSONObject(yearstr);
            JSONArray jsonArray = jsonObjectF.getJSONArray(monthstr);
            // getJSONArray throws rather than returning null, so a missing year or month goes to
            // the catch and the pager is never set up.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject objectInArray = jsonArray.getJSONObject(i);
                    stringArrayList.add(objectInArray.toString());

                }
            }
            System.out.println("DayFullDetailsActivity stringArrayList.size() " + stringArrayList.size());

            // Instantiate a ViewPager and a PagerAdapter.
            mPager = findViewById(R.id.pager);
            mAdapter = new CustomPagerAdapter2(getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            // Days are one-based and pages zero-based, so day 1 opens page 0; this relies on the
            // month array holding one entry per day, in order.
            mPager.setCurrentItem(currentPosition - 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the named asset line by line and joins the lines with no separator, which leaves JSON
     * valid. Any error is swallowed and whatever was read so far is returned, and the caller's
     * JSONObject constructor then rejects incomplete text.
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
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }

    @Override
    public void onPause() {
        // Forwards pause to the banner before the activity pauses; resume and destroy below do the
        // same for their events.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts a new MenuOptionsActivity that carries the frag_position received at launch, then
     * finishes this activity instead of returning down the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DayFullDetailsActivity.this, MenuOptionsActivity.class);
        intent.putExtra("frag_position", frag_position);
        startActivity(intent);
        finish();
    }

    /**
     * Pages come from the static stringArrayList; FragmentStatePagerAdapter keeps only nearby
     * fragments alive and saves the state of the others.
     */
    static class CustomPagerAdapter2 extends FragmentStatePagerAdapter {

        public CustomPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets one day's JSON object as a string.
            return DayFullDetailsFragment.newInstance(stringArrayList.get(position));
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }
    }

}
