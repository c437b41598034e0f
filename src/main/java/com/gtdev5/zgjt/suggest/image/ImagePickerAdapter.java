/*
 * Drives an editable RecyclerView grid of image paths. Each stored path gets a tile with a delete
 * button, and while fewer than maxCount paths are held, one extra add tile follows them. Taps on
 * tiles and on the add tile go to the ImageActionListener, while deletion edits the list directly.
 * The list is held by reference, so the caller's list, getImages, replaceImage and addImages all
 * share the same data.
 */
package com.gtdev5.zgjt.suggest.image;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gtdev5.zgjt.R;
import com.zzn.geetolsdk.yuanlilib.utils.ImageLoadUtil;
import com.zzn.geetolsdk.yuanlilib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    private int maxCount;  //  限制最大选择数量
    private List<String> images; // 存储添加的图片路径
    private Context context;
    private ImageActionListener listener;

    /**
     * A null images argument is replaced by an empty list, so later methods can use images without
     * a null check.
     */
    public ImagePickerAdapter(Context context, int max, List<String> images, ImageActionListener listener) {
        this.maxCount = max;
        this.images = images;
        this.context = context;
        this.listener = listener;
        if (images == null) {
            this.images = new ArrayList<>();
        }
    }


    /**
     * With maxCount 3, two paths give 3 items, the last being the add tile, and three paths give 3
     * items with no add tile.
     */
    @Override
    public int getItemCount() {
        //小于最大数量，显示添加图标
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout, null);
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder) holder, position);
    }

    public void bindImage(ImageViewHolder holder, final int position) {

        // Positions at or past the list size can only be the trailing add tile. Its callback gets
        // the room left, so maxCount 9 with 4 paths reports 5.
        if (position >= images.size()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.su_tianjia);
            holder.image.setOnClickListener(view -> listener.onAddClick(maxCount - images.size()));
        } else {
            // The path is first loaded as a Uri, and if that throws, the raw string is loaded
            // instead.
            try {
                ImageLoadUtil.getInstance().loadImage(context, holder.image, Uri.parse(images.get(position)));
            } catch (Exception e) {
                ImageLoadUtil.getInstance().loadImage(context, holder.image, images.get(position));
            }
            holder.image.setOnClickListener(view -> listener.onItemClick(position));
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The lambdas capture position at bind time. notifyDataSetChanged after the removal
            // rebinds every tile, so the tiles that shifted down one get listeners for their new
            // positions.
            holder.deleteButton.setOnClickListener(view -> {
                images.remove(position);
                notifyDataSetChanged();
            });
        }
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
            deleteButton = itemView.findViewById(R.id.iv_del);
        }

    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Does nothing for an empty path or a position at or past the list size. Otherwise it swaps
     * the path in place and refreshes only that tile.
     */
    public void replaceImage(String path, int position) {
        if (StringUtils.isNotEmpty(path) && position < images.size()) {
            images.remove(position);
            images.add(position, path);
            notifyItemChanged(position);
        }
    }

    /**
     * Appends the paths as given, and getItemCount drops the add tile once the list reaches
     * maxCount.
     */
    public void addImages(List<String> paths) {
        if (paths != null) {
            images.addAll(paths);
            notifyDataSetChanged();
        }
    }

    public interface ImageActionListener {
        void onItemClick(int pos);

        void onAddClick(int remain);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
