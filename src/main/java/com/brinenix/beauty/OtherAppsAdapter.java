/*
 * Binds a list of OtherApp entries to rows that each show a banner loaded by Picasso with rounded
 * corners; tapping a banner opens that app's store page. Each view holder caches its banner
 * ImageView, and the row count is the list size.
 */
package com.brinenix.beauty;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.CustomViewHolder> {
    private final List<OtherApp> mOtherAppList;
    private final Context mContext;

    public OtherAppsAdapter(Context context, List<OtherApp> otherAppList) {
        this.mContext = context;
        this.mOtherAppList = otherAppList;
    }

    /**
     * Tries the market scheme first. When no activity handles it, opens the web store page for the
     * same package name, appended unchanged.
     */
    void openAppInGooglePlay(Context context, String str) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_otherapp_row, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // The adapter position indexes the list directly.
        final OtherApp mOtherApp = mOtherAppList.get(i);

        // A new transformation is built on each bind, with 6dp corners, no border and no oval.
        Transformation transformation = new RoundedTransformationBuilder().borderColor(Color.TRANSPARENT).borderWidthDp(0).cornerRadiusDp(6).oval(false).build();

        // The listener is set again on every bind, so a recycled holder opens the app of its
        // current row through the captured final entry.
        customViewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppInGooglePlay(mContext, mOtherApp.packageName);
            }
        });

        // fit() scales the image to the ImageView's measured size, so Picasso waits for layout
        // before loading.
        Picasso.get()
                .load(mOtherApp.bannerImage)
                .fit()
                .transform(transformation)
                .into(customViewHolder.bannerImage);
    }

    @Override
    public int getItemCount() {
        return mOtherAppList.size();
    }

    /**
     * Caches the banner ImageView so binding does not look it up again.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        final ImageView bannerImage;

        CustomViewHolder(View view) {
            super(view);
            this.bannerImage = view.findViewById(R.id.banner_image);
        }
    }
}
