/*
 * One method that a drag source calls after release; the receiver decides what the drop means.
 */
package com.gtdev5.zgjt.ui.listener;

import android.view.View;

/**
 * 拖动的图片松手时回调，currentX/currentY 为手指的屏幕坐标
 */
public interface DragListener {
    /**
     * DragImageView passes itself as both currentView and targetview.
     */
    void onDragDrop(int currentX, int currentY, View currentView, View targetview);
}
