/*
 * Fills a grid of category tiles from three parallel lists, giving each tile a background
 * resource, a label and an image resource taken from the same index. getView reuses or inflates
 * the cell and then sets all three values. The label list alone fixes how many tiles there are.
 */
package com.valtezo.businesslogomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtezo.businesslogomaker.R;

import java.util.ArrayList;

public class Custom_grid_sticker_adapter extends BaseAdapter {
    private Context context;

    private ArrayList<Integer> category_image_list = new ArrayList<>();
    private ArrayList<Integer> category_color_list = new ArrayList<>();
    private ArrayList<String> category_list = new ArrayList<>();
    /**
     * Public and static, so other code can reach the ImageView of the tile bound most recently;
     * every getView call overwrites it.
     */
    public static ImageView imageView;

    public Custom_grid_sticker_adapter(Context applicationcontext, ArrayList<Integer> category_images, ArrayList<Integer> category_color_list, ArrayList<String> category_list) {
        this.context = applicationcontext;
        this.category_image_list = category_images;
        this.category_color_list = category_color_list;
        this.category_list = category_list;
    }

    @Override
    public int getCount() {
        // The image list and the color list must each hold at least this many entries, or getView
        // throws for the higher positions.
        return category_list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;
        if(gridView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_sticker_adapter, parent, false);
        }

        imageView = gridView.findViewById(R.id.grid_image1);
        TextView category_text = gridView.findViewById(R.id.grid_text);
        LinearLayout bg_layout = gridView.findViewById(R.id.category_bg);

        // The color list holds resource ids, which are applied as the tile layout's background.
        bg_layout.setBackgroundResource(category_color_list.get(position));
        category_text.setText(category_list.get(position));
        Glide.with(context).load(category_image_list.get(position)).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        return gridView;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId returns 0, so callers cannot look items
        // up through these two methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
