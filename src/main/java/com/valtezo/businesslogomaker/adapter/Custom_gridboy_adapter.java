/*
 * Backs a grid of images with one cell for each drawable resource id in the given list. It
 * inflates or reuses a cell and loads the image into it with Glide.
 */
package com.valtezo.businesslogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtezo.businesslogomaker.R;

import java.util.ArrayList;

public class Custom_gridboy_adapter extends BaseAdapter {

    Integer[] iconImages;
    ArrayList<Integer> logo_list = new ArrayList<>();
    private Context context;

    public Custom_gridboy_adapter(Context applicationcontext, ArrayList<Integer> logos) {
        this.context = applicationcontext;
        this.logo_list = logos;
    }

    @Override
    public int getCount() {
        return logo_list.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is exposed: getItem returns null and getItemId returns 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;
        if (gridView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_boy_adapter,parent,false);
        }
        // The ImageView is looked up locally on each call, so no view reference is shared between
        // cells.
        ImageView imageView = gridView.findViewById(R.id.grid_image);

        // fitCenter keeps the whole image visible inside the cell, and DiskCacheStrategy.ALL
        // stores both the source and the resized result on disk.
        Glide.with(context).load(logo_list.get(position)).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        return gridView;
    }
}
