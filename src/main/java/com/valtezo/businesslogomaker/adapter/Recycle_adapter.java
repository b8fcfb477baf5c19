/*
 * Lists font previews in a RecyclerView, giving each row's TextView the typeface loaded from the
 * asset path at the same index of the style array.
 */
package com.valtezo.businesslogomaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtezo.businesslogomaker.R;

public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder> {

    Context context;
    String[] style;
    public Recycle_adapter(Context context, String[] style) {
        this.context=context;
        this.style=style;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_adapter, parent, false);
         return new Recycle_adapter.ViewHolder(holder_view);
    }

    @Override
    public void onBindViewHolder(Recycle_adapter.ViewHolder holder, int position) {
        // A new Typeface is read from assets on every bind. If the path is not found in assets,
        // createFromAsset throws.
        Typeface font = Typeface.createFromAsset(context.getAssets(), style[position]);
                holder.adap_textview_font.setTypeface(font);
    }


    @Override
    public int getItemCount() {
        // The length of the array is the row count, so an empty array shows no rows.
        return style.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView adap_textview_font ;

         ViewHolder(View itemView) {
            super(itemView);
            adap_textview_font = itemView.findViewById(R.id.adap_textview_font);
        }
    }
}
