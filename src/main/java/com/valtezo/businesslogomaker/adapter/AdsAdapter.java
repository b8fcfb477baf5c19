/*
 * Shows a RecyclerView of ads in which each row pairs an image resource with a name, both read at
 * the same position from two parallel lists. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, where Glide loads the image.
 */
package com.valtezo.businesslogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtezo.businesslogomaker.R;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {

    ArrayList<Integer> ads_imagelist = new ArrayList<>();
    ArrayList<String> ads_namelist = new ArrayList<>();
    Context context;

    /**
     * The names list comes before the images list in this signature, and the two lists must line
     * up index for index.
     */
    public AdsAdapter(Context context, ArrayList<String> names_from_fragment, ArrayList<Integer> images_from_fragment) {
        this.context =context;
        this.ads_imagelist = images_from_fragment;
        this.ads_namelist = names_from_fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ads, parent, false);
        return new ViewHolder(holder_view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(ads_imagelist.get(position)).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ads_imageview);
                // Names are read at the same index as images, so the name list must hold at least
                // as many entries. With 5 images and 4 names, binding position 4 throws
                // IndexOutOfBoundsException.
                holder.ads_textview.setText(ads_namelist.get(position));
    }


    @Override
    public int getItemCount() {
        // Only the image list sets the row count.
        return ads_imagelist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ads_imageview ;
        TextView ads_textview;

         ViewHolder(View itemView) {
            super(itemView);
            ads_imageview = itemView.findViewById(R.id.ads_image1);
             ads_textview = itemView.findViewById(R.id.ads_text);
        }
    }
}
