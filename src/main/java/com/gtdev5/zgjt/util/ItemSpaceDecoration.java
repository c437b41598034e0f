/*
 * Gives every item the same right and bottom gap, including the last row and column, and never a
 * left or top gap.
 */
package com.gtdev5.zgjt.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距：每个条目右边和下边留出的像素（px）
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int right;
    private int bottom;

    public ItemSpaceDecoration(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, right, bottom);
    }
}
