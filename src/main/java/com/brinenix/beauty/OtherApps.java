/*
 * Lists the shared CameraApplication.otherAppsList as spaced rows in a vertical RecyclerView, and
 * shows an interstitial ad before leaving on Back.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brinenix.beauty.utils.Utils;

public class OtherApps extends Activity {
    RecyclerView rvOtherApps;
    OtherAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_apps);

        rvOtherApps = findViewById(R.id.rvOtherApps);

        initAdapter();
    }

    @Override
    public void onBackPressed() {
        Utils.showAdmobInterstitial(this);
        super.onBackPressed();
    }

    void initAdapter() {
        // The adapter is given the shared list itself, so rows show whatever it holds when they
        // bind; an empty list shows no rows.
        adapter = new OtherAppsAdapter(this, CameraApplication.otherAppsList);
        rvOtherApps.setLayoutManager(new LinearLayoutManager(this));
        rvOtherApps.addItemDecoration(new EqualSpacingItemDecoration(10));
        rvOtherApps.setAdapter(adapter);
    }
}
