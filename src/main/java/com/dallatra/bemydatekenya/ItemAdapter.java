package com.dallatra.bemydatekenya;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Raw Adapter type, so onBindViewHolder has to cast the holder it receives.
 */
public class ItemAdapter extends RecyclerView.Adapter {

    private MenuItem2[] itemsData;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            iconView = itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * The array is stored as given and must not be null, since getItemCount reads its length.
     */
    public ItemAdapter(MenuItem2[] itemsData) {
        this.itemsData = itemsData;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        bindHolder((ItemViewHolder) holder, position);
    }


    public ItemViewHolder createHolder(ViewGroup parent, int viewType){
        // Inflating with a null root drops the layout_ attributes of item_layout's root.
        // RecyclerView then applies its own default params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, null);
        return new ItemViewHolder(view);
    }

    public void bindHolder(ItemViewHolder holder, int position){
        // position must be in 0..itemsData.length-1, which getItemCount guarantees for
        // RecyclerView calls.
        holder.titleView.setText(itemsData[position].getTitle());
        holder.iconView.setImageResource(itemsData[position].getImageUrl());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemsData.length;
    }
}
