/*
 * Draws one bitmap through a Matrix and edits that matrix from touches: one finger moves the image
 * and two fingers scale it about their midpoint. The image is first sized in onDraw once the view
 * has a width, and later draws keep whatever the user made. editable controls both the frame and
 * the touch handling. imageBounds, the bitmap rectangle mapped through the matrix, serves both for
 * the frame and for hit-testing.
 */
package com.gtdev5.zgjt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自由拼图中的一张图片：单指移动，双指缩放；可编辑时画出边框
 */
public class MultiTouchView extends View {
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private boolean editable = true;
    /**
     * Set once the first fit is done; a later setImageBitamp keeps the current matrix.
     */
    private boolean placed;
    private Paint framePaint = new Paint();
    private float lastX, lastY, lastDistance;

    public MultiTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.parseColor("#ff2840"));
    }

    public void setImageBitamp(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    private RectF imageBounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (!placed && getWidth() > 0) {
            // 初始缩放到画布的一半大小
            float scale = Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight());
            matrix.setScale(scale, scale);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (editable) {
            canvas.drawRect(imageBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not editable or has no bitmap, returning false leaves the touch to
        // other views.
        if (!editable || bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 不在图片上的触摸交给下面的图片
                if (!imageBounds().contains(event.getX(), event.getY())) {
                    // Returning false on the down also means that no later event of this gesture
                    // arrives here.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    // The scale is skipped while lastDistance is 0, so two fingers on the same
                    // point cannot divide by zero; a gap growing from 200 px to 220 px scales by
                    // 1.1.
                    if (lastDistance > 0) {
                        float scale = d / lastDistance;
                        matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastDistance = d;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 剩下的手指继续移动时从它的位置算起
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        return true;
    }

    private float distance(MotionEvent event) {
        // Only the first two pointers count: (0,0) and (120,160) are 200 px apart.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
