/*
 * Binds saved images to a RecyclerView grid, loading each file path with Glide. A managing flag
 * decides whether each cell shows its delete mark. Clicks go to a single OnItemClickListener along
 * with the holder's current adapter position. getData returns the backing list itself, so the
 * adapter and its callers share one list.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.MineVideoPhotoBean;

import java.util.List;

/**
 * 已保存拼图的网格，管理模式下每张图显示删除标记
 */
public class MinePhotoAdapter extends RecyclerView.Adapter<MinePhotoAdapter.ViewHolder> {
    private List<MineVideoPhotoBean> data;
    private Context context;
    private boolean managing;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MinePhotoAdapter(List<MineVideoPhotoBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isManaging() {
        return managing;
    }

    /**
     * Changes only the flag. Cells already on screen keep their delete-mark state until they are
     * bound again.
     */
    public void setManaging(boolean managing) {
        this.managing = managing;
    }

    public List<MineVideoPhotoBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position).getFileLocalPath()).into(holder.image);
        // Both branches set the visibility, so a recycled cell never keeps a mark left from the
        // other mode.
        holder.deleteMark.setVisibility(managing ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at click time and not captured at bind, so the index stays
        // right after items above this cell are inserted or removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View deleteMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_photo_iv);
            deleteMark = itemView.findViewById(R.id.item_photo_delete);
        }
    }
}
