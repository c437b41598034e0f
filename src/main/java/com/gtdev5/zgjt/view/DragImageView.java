/*
 * Moves itself under the finger by setting its translation from the screen point where the press
 * began. It snaps back on release or cancel and calls the listener only on release. setSwitch has
 * to have supplied a listener before the first release.
 */
package com.gtdev5.zgjt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.gtdev5.zgjt.ui.listener.DragListener;

/**
 * 跟随手指移动的图片，松手后回到原位并把松手位置交给 DragListener
 */
public class DragImageView extends ImageView {
    private DragListener listener;
    private float downX, downY;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitch(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates local to the view would
                // shift with the translation: a press at (100,200) that moves to (130,180) gives a
                // shift of (30,-20).
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // back in place first, the listener finds this view by its screen position
                setTranslationX(0);
                setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onDragDrop((int) event.getRawX(), (int) event.getRawY(), this, this);
                }
                break;
        }
        // Returning true for every event keeps the move and up events arriving after the down.
        return true;
    }
}
