/*
 * Puts a layout into a title-less Dialog and forwards clicks on the given view ids to one
 * listener. It can also fill a TextView or attach a list with an item callback. Subclasses change
 * click handling by overriding onViewClick.
 */
package com.gtdev5.zgjt.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 通用对话框：加载布局，clickIds 中的控件点击交给监听器
 */
public class TwoButtonDialog extends Dialog {
    private OnDialogClickListener listener;

    public TwoButtonDialog(Context context, int layout, int[] clickIds) {
        super(context);
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // A null id array wires no clicks; each given id must name a view in the layout.
        if (clickIds != null) {
            for (int id : clickIds) {
                findViewById(id).setOnClickListener(this::onViewClick);
            }
        }
    }

    protected void onViewClick(View view) {
        if (listener != null) {
            listener.onClick(this, view);
        }
    }

    /**
     * This method and setOnDialogClickListener write the same single field, so whichever is called
     * last wins.
     */
    public void setOnViewClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setupList(int listId, ListAdapter adapter, OnListItemClickListener itemListener) {
        ListView listView = findViewById(listId);
        listView.setAdapter(adapter);
        // Only the position and row id reach the caller; itemListener must be non-null.
        listView.setOnItemClickListener((parent, view, position, id) -> itemListener.onItemClick(position, id));
    }

    public interface OnDialogClickListener {
        void onClick(TwoButtonDialog dialog, View view);
    }

    public interface OnListItemClickListener {
        void onItemClick(int position, long id);
    }
}
