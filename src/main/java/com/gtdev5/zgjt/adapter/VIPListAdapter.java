/*
 * Shows VIP plans from a list of Gds in a RecyclerView, each with its name and price. The tapped
 * position is reported to a listener given at construction.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.netbean.Gds;

import java.util.List;

/**
 * VIP套餐列表
 */
public class VIPListAdapter extends RecyclerView.Adapter<VIPListAdapter.ViewHolder> {
    private Context context;
    private List<Gds> gdsList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VIPListAdapter(Context context, List<Gds> gdsList, OnItemClickListener listener) {
        this.context = context;
        this.gdsList = gdsList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Gds gds = gdsList.get(position);
        holder.nameText.setText(gds.getName());
        // The price is appended after a yuan sign exactly as the bean returns it, so a price of 30
        // displays as ¥30.
        holder.priceText.setText("¥" + gds.getPrice());
        // Selection lives on the Gds item and is applied as the row's selected state, which
        // state-list drawables in the layout respond to. Rebinding the row refreshes it.
        holder.itemView.setSelected(gds.isSelect());
        // Only the position is reported, read at click time. The listener has to look up the Gds
        // itself.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return gdsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, priceText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_vip_name);
            priceText = itemView.findViewById(R.id.item_vip_price);
        }
    }
}
