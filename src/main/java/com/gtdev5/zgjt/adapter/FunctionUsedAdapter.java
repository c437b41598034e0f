/*
 * Edits the used-function grid in place through removeAt, removeById and addItem, matching items
 * by f_id.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;

import com.gtdev5.zgjt.bean.FunctionBean;

import java.util.List;

/**
 * 常用功能, 直接改动传入的列表
 */
public class FunctionUsedAdapter extends FunctionGridAdapter {

    public FunctionUsedAdapter(Context context) {
        super(context);
    }

    public void setUsedList(List<FunctionBean> list) {
        setData(list);
    }

    public void removeAt(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose f_id matches. Unlike removeAt, it leaves notifying the
     * grid to the caller.
     */
    public void removeById(long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getF_id() == id) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * An f_id already in the list makes this a no-op, so this method never adds a second entry
     * with the same id.
     */
    public void addItem(FunctionBean bean) {
        for (FunctionBean item : list) {
            if (item.getF_id() == bean.getF_id()) {
                return;
            }
        }
        list.add(bean);
    }
}
