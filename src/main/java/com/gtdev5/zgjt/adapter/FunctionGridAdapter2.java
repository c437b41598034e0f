/*
 * Extends the function grid with a selected list. A cell whose function appears in that list gets
 * its check mark shown.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能九宫格, 已选中的功能打勾
 */
public class FunctionGridAdapter2 extends FunctionGridAdapter {
    private List<FunctionBean> selectedList = new ArrayList<>();

    public FunctionGridAdapter2(Context context) {
        super(context);
    }

    public void setFunctionList(List<FunctionBean> list) {
        setData(list);
    }

    public void setSelectedList(List<FunctionBean> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The base getView has just hidden the check on this possibly recycled cell, so only
        // selected items end up with a visible check. contains matches entries by FunctionBean's
        // equals.
        if (selectedList.contains(list.get(position))) {
            view.findViewById(R.id.iv_function_check).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
