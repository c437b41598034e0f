/*
 * Shows a grid of FunctionBean items, each with an icon resource and a name, and is the base for
 * the selection and used-function grids. The list starts empty, so getCount returns 0 until
 * setData is called. setData replaces the list reference and asks the grid to redraw. getView
 * always hides the check mark and leaves subclasses to turn it on.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能九宫格, item id 即功能 id
 */
public class FunctionGridAdapter extends BaseAdapter {
    protected Context context;
    protected List<FunctionBean> list = new ArrayList<>();

    public FunctionGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in the grid once the
     * adapter is notified.
     */
    public void setData(List<FunctionBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FunctionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The function's f_id doubles as the row id, so item ids stay tied to functions and not to
        // positions.
        return list.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_function_grid, parent, false);
        }
        FunctionBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_function_icon)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_function_name)).setText(bean.getName());
        // Hidden on every bind because a recycled cell may still show the check from an earlier
        // item.
        convertView.findViewById(R.id.iv_function_check).setVisibility(View.GONE);
        return convertView;
    }
}
