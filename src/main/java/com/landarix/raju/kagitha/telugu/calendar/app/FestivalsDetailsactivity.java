/*
 * Lists the festivals of one month. It reads a bundled JSON asset keyed by year and then month,
 * keeps only the days whose festivalspecial field is non-empty, and shows each as a day-name and
 * festival row through FestivalsDetailsListViewAdapter. onCreate reads the tab position and the
 * "monthyear" extra, shows the banner ad only when a network is connected, and then calls
 * showdata. Back navigation starts MenuOptionsActivity with the tab position received at launch.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FestivalsDetailsactivity extends AppCompatActivity {
    TextView festDetailsTitleText;
    /**
     * showdata appends to this list without clearing it; it is filled once for each onCreate.
     */
    ArrayList<CalDataModel> calDataModels = new ArrayList<>();
    private AdView mAdView;
    private int frag_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festivals_detailsactivity);
        final Bundle bundle = getIntent().getExtras();
        // With no extras, getExtras returns null and this line throws; a missing key just gives 0.
        frag_position = bundle.getInt("frag_position");
        System.out.println("FestivalsDetailsactivity frag_position  " + frag_position);
        festDetailsTitleText = findViewById(R.id.festDetailsttitleTExt);

        mAdView = findViewById(R.id.adViewListAllScreenmain2);
        mAdView.setVisibility(View.GONE);
        if (AppConstants.IsNetConnected(FestivalsDetailsactivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(AppConstants.adLoading());
        } else {
            mAdView.setVisibility(View.GONE);
            Toast.makeText(FestivalsDetailsactivity.this, "Connect internet", Toast.LENGTH_LONG).show();
        }

        String dateStr = bundle.getString("monthyear");
        showdata(dateStr);
    }

    private void showdata(String monthyeardata) {

        try {
            // Splits on runs of whitespace and takes the second and third words as the month and
            // year keys: "X March 2019" gives month "March" and year "2019". With fewer than three
            // words this throws ArrayIndexOutOfBoundsException, which the JSONException catch does
            // not handle.
            String[] split = monthyeardata.split("\\s+");
            String monthstr = split[1];
            String yearstr = split[2];
            // Adds a fixed Telugu suffix to the "title" extra; a missing extra is concatenated as
            // the text "null".
            festDetailsTitleText.setText(getIntent().getExtras().getString("title") + " పండుగలు");

            JSONObject jsonObject = new JSONObject(ReadFromfile("2019_festivals_2019_telugu.json", this));
            JSONObject jsonObjectF = jsonObject.getJSONObject(yearstr);
            JSONArray jsonArray = jsonObjectF.getJSONArray(monthstr);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject objectInArray = jsonArray.getJSONObject(i);
                    // A day with no festivalspecial key makes getString throw, which ends the loop
                    // before the adapter is set, so the list stays empty.
                    if (!TextUtils.isEmpty(objectInArray.getString("festivalspecial"))) {
                        // The day name becomes the row title and the festival text becomes its
                        // description.
                        calDataModels.add(new CalDataModel(objectInArray.getString("dayname"), objectInArray.getString("festivalspecial")));
                    }
                }
            }
            ListView listView = findViewById(R.id.listViewfesrdetails);
            FestivalsDetailsListViewAdapter adapter = new FestivalsDetailsListViewAdapter(FestivalsDetailsactivity.this, calDataModels);
            listView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset line by line and joins the lines with no separator. Errors are swallowed,
     * and the partial text goes on to JSON parsing.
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

    @Override
    public void onBackPressed() {
        // Starts a new MenuOptionsActivity that carries the frag_position received at launch, then
        // finishes this activity instead of returning down the back stack.
        Intent intent = new Intent(FestivalsDetailsactivity.this, MenuOptionsActivity.class);
        intent.putExtra("frag_position", frag_position);
        startActivity(intent);
        finish();
    }

}
