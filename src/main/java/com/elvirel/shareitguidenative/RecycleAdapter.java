/*
 * Binds the activity's mixed list to RecyclerView rows. MenuObject items become content rows with
 * an icon, title, subtitle and button, and any other item is treated as a NativeExpressAdView
 * placed inside an ad row. getItemViewType picks the row kind from the item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. One click
 * handler serves every row and button: it opens a content screen, a submenu or an external link,
 * then asks MainActivity for an interstitial.
 */
package com.elvirel.shareitguidenative;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    List<Object> list;
    Context context;
    /**
     * View type for ad rows; content rows use 0.
     */
    int TYPE_ADS = 1;

    public RecycleAdapter(Context ctx, List<Object> items) {
        this.list = items;
        this.context=ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if(viewType == TYPE_ADS){
            View nativeExpressLayoutView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_row_ads, parent,
                    false);
            holder = new AdHolder(nativeExpressLayoutView);
        }

        else {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_row_content, parent, false);
            holder = new RowHolder(contentView);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewtype = getItemViewType(position);

        if(viewtype==TYPE_ADS){
            NativeExpressAdView adView = (NativeExpressAdView) list.get(position);
            ViewGroup viewGroup  = (ViewGroup) holder.itemView;

            // A recycled ad row may still hold another ad view, so it is emptied first.
            if(viewGroup.getChildCount()>0){
                viewGroup.removeAllViews();
            }

            // A view can have only one parent, so the ad is detached from any row it was shown in
            // before being added here.
            if(adView.getParent()!=null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            viewGroup.addView(adView);
        }

        else {

            RowHolder row  = (RowHolder) holder;
            MenuObject t = (MenuObject) list.get(position);
            row.title.setText(t.getTitle());
            row.subtitle.setText(t.getSubtitle());

            // Both the row and its button carry the MenuObject as their tag, so onClick can read
            // it back from whichever one was tapped.
            row.itemView.setOnClickListener(this);
            row.itemView.setTag(t);
            row.button.setOnClickListener(this);
            row.button.setTag(t);

            // Icons starting with http load from the network, and anything else is a path under
            // the app's assets; a load error shows the launcher icon.
            if(t.getIcon().startsWith("http")){
                Glide.with(context)
                        .load(t.getIcon())
                        .error(R.mipmap.ic_launcher)
                        .into(row.image);
            }
            else {
                Glide.with(context)
                        .load(Uri.parse("file:///android_asset/" + t.getIcon()))
                        .error(R.mipmap.ic_launcher)
                        .into(row.image);
            }

        }


    }

    @Override
    public int getItemViewType(int pos) {
        Object o = list.get(pos);

        // Anything that is not a MenuObject is treated as an ad.
        if(o instanceof MenuObject){
            return 0;
        }
        else{
            return TYPE_ADS;
        }

    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    class RowHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title,subtitle;
        Button button;

        public RowHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.cr_img);
            title = itemView.findViewById(R.id.cr_title);
            subtitle = itemView.findViewById(R.id.cr_subtitle);
            button = itemView.findViewById(R.id.cr_open);

        }
    }

    class AdHolder extends RecyclerView.ViewHolder {

        public AdHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {

        // The target depends on the content. By default it is ContentActivity, and content ending
        // in .csv opens another MainActivity as a submenu. When target=blank appears after the
        // content's first character, a plain view intent for the content as a URI is used, which
        // drops the data extra.
        MenuObject s = (MenuObject) v.getTag();
        Intent i  = new Intent(context,ContentActivity.class);
        if (s.getContent().endsWith(".csv")){
            i  = new  Intent(context,MainActivity.class);
        }
        i.putExtra("data",s);

        if(s.getContent().indexOf("target=blank")>0){
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(s.getContent()));
        }
        // After the target starts, the context is cast to MainActivity to count the click toward
        // an interstitial, so the adapter must be built with that activity.
        context.startActivity(i);

        ((MainActivity)context).showInterstitial();

    }
}
