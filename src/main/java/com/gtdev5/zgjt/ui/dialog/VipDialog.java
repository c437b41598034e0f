/*
 * Shows the packages from AppConfigManager in a RecyclerView with one selected at a time, keeping
 * that index in pos. The pay and close buttons are reported to a VipPayListener together with pos.
 * The first package is chosen before the list is shown, and each row tap chooses again and
 * redraws.
 */
package com.gtdev5.zgjt.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.VIPListAdapter;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.config.AppConfigManager;

import java.util.List;

/**
 * 开通VIP对话框：pos为所选套餐在AppConfigManager套餐列表中的位置
 */
public class VipDialog extends Dialog {
    private int pos;

    public interface VipPayListener {
        void onViewClick(VipDialog dialog, View view, int pos);
    }

    public VipDialog(Context context, boolean cancelable, VipPayListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_layout);
        setCancelable(cancelable);
        List<Gds> gdsList = AppConfigManager.getInstance().getGds();
        // With an empty list nothing is marked and pos stays 0.
        choose(gdsList, 0);
        RecyclerView recyclerView = findViewById(R.id.rv_vipdialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new VIPListAdapter(context, gdsList, position -> {
            choose(gdsList, position);
            recyclerView.getAdapter().notifyDataSetChanged();
        }));
        findViewById(R.id.bt_pay).setOnClickListener(v -> listener.onViewClick(this, v, pos));
        // The close icon dismisses the dialog before calling back and pay does not, so the
        // listener tells the two apart by the view's id.
        findViewById(R.id.iv_vipdialog_dis).setOnClickListener(v -> {
            dismiss();
            listener.onViewClick(this, v, pos);
        });
    }

    private void choose(List<Gds> gdsList, int position) {
        pos = position;
        // Sets the select flag on every item, true only at position: choosing 2 in a list of three
        // gives false, false, true.
        for (int i = 0; i < gdsList.size(); i++) {
            gdsList.get(i).setSelect(i == position);
        }
    }
}
