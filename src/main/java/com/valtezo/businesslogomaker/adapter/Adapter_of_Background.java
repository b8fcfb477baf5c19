/*
 * Binds a list of drawable resource ids to a RecyclerView with one image per row, and Glide loads
 * each image into the holder's ImageView. The size of the list sets the item count.
 */
package com.valtezo.businesslogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtezo.businesslogomaker.R;

import java.util.ArrayList;

public class Adapter_of_Background extends RecyclerView.Adapter<Adapter_of_Background.ViewHolder> {

    ArrayList<Integer> overlay_list = new ArrayList<>();
    Context context;

    public Adapter_of_Background(Context context, ArrayList<Integer> overlay_list_from_activity) {
        this.context =context;
        // The activity's list is kept by reference, not copied.
        this.overlay_list = overlay_list_from_activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_of_img, parent, false);
        return new Adapter_of_Background.ViewHolder(holder_view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind starts a new Glide load into the recycled holder's view, and this replaces any
        // request still pending on that view. thumbnail(0.5f) shows a half-size preview first.
        Glide.with(context).load(overlay_list.get(position)).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.overlay_imageview);
    }


    @Override
    public int getItemCount() {
        return overlay_list.size();
    }

    /**
     * Looks up the ImageView once for each inflated row, so later binds reuse it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView overlay_imageview ;

         ViewHolder(View itemView) {
            super(itemView);
            overlay_imageview = itemView.findViewById(R.id.imageview_font1);
        }
    }
}
