/*
 * Shows a grid of images, one cell for each drawable resource id in the given list, and loads each
 * one through Glide into a reused or newly inflated cell.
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

public class Adapter_display_logo extends BaseAdapter {

    ArrayList<Integer> logo_list = new ArrayList<>();
    private Context context;
    /**
     * This field is static, so it holds the ImageView of the most recently bound cell across all
     * instances, and getView replaces it before every load.
     */
    private static ImageView imageView;

    public Adapter_display_logo(Context context, ArrayList<Integer> logo_list ) {
        this.context=context;
        this.logo_list =logo_list;

    }

    @Override
    public int getCount() {
        return logo_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the resource id stored at
        // that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;
        if (gridView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.adapter_display_logo, parent, false);
        }

        imageView=gridView.findViewById(R.id.logo_grid_image1);
        // Glide shows a half-size thumbnail first, fits the image inside the view without changing
        // its aspect ratio, and caches both the source and the resized data on disk.
        Glide.with(context).load(logo_list.get(position)).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        return gridView;
    }

}
