/*
 * Lists the twelve months, and tapping one opens FestivalsDetailsactivity for that month. When the
 * device is online and an interstitial ad has loaded, the ad is shown first and navigation waits
 * until it closes. Otherwise navigation happens at once. itemClickPosition carries the tapped row
 * from onItemClick to the ad-close callback, and both paths end in itemClickNavigation, which
 * finishes the host activity.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FragFestivals extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Replaced by a freshly loading ad after each close, and set to null in onDestroy.
     */
    private InterstitialAd mInterstitialAd;
    ArrayList<CalDataModel> calDataModels = new ArrayList<>();
    /**
     * Holds the last tapped row so the ad-close callback can open the right month later.
     */
    private int itemClickPosition=0;

    public FragFestivals() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tab_festivals, container, false);

        listView = view.findViewById(R.id.listView);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_add));
        mInterstitialAd.loadAd(AppConstants.adLoading());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Navigation runs first, then a new ad is created and loaded for a later tap.
                itemClickNavigation();
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_add));
                mInterstitialAd.loadAd(AppConstants.adLoading());
            }
        });

        getDataAndDisplay();
        return view;
    }

    private void getDataAndDisplay() {
        // Twelve months in calendar order. List positions 0 to 11 map directly to these entries,
        // and the second value is the three-letter month text passed on. The list is emptied first
        // because the fragment outlives its view, and this runs each time the view is made.
        calDataModels.clear();
        calDataModels.add(new CalDataModel("జనవరి", "Jan"));
        calDataModels.add(new CalDataModel("ఫిబ్రవరి", "Feb"));
        calDataModels.add(new CalDataModel("మార్చి", "Mar"));
        calDataModels.add(new CalDataModel("ఏప్రిల్", "Apr"));
        calDataModels.add(new CalDataModel("మే", "May"));
        calDataModels.add(new CalDataModel("జూన్", "Jun"));
        calDataModels.add(new CalDataModel("\u0c1c\u0c42\u0c32\u0c46\u0c56", "Jul"));
        calDataModels.add(new CalDataModel("ఆగస్టు", "Aug"));
        calDataModels.add(new CalDataModel("సెప్టెంబర్", "Sep"));
        calDataModels.add(new CalDataModel("అక్టోబర్", "Oct"));
        calDataModels.add(new CalDataModel("నవంబర్", "Nov"));
        calDataModels.add(new CalDataModel("డిసెంబర్", "Dec"));


        CustomListViewAdapter adapter = new CustomListViewAdapter(getActivity(), calDataModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickPosition = position;
        // The ad is shown only when the device is connected and the ad is non-null and loaded. The
        // other three paths navigate straight away.
        if (AppConstants.IsNetConnected(getActivity())) {
            if (mInterstitialAd != null)  {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    itemClickNavigation();
                }
            } else {
                itemClickNavigation();
            }
        } else {
            itemClickNavigation();
        }
    }

    @Override
    public void onDestroy() {
            if (mInterstitialAd != null) {
                // Removing the listener means a late ad close no longer calls back into this
                // fragment.
                mInterstitialAd.setAdListener(null);
                mInterstitialAd = null;
            }
        super.onDestroy();
    }

    private void itemClickNavigation() {
        Intent itemIntent = new Intent(getActivity(),  FestivalsDetailsactivity.class);
        // The day part is always "00" and the year always "2019". For example, position 2 sends
        // "00 Mar 2019" with the title "మార్చి".
        itemIntent.putExtra("monthyear", "00 " + calDataModels.get(itemClickPosition).getDesc() + " 2019");
        itemIntent.putExtra("title", calDataModels.get(itemClickPosition).getTitle());
        itemIntent.putExtra("frag_position", 1);
        startActivity(itemIntent);
        // Finishing the host activity means Back does not return to this list.
        getActivity().finish();
    }
}
