/*
 * Lists the VIP packages from AppConfigManager and starts a purchase of the tapped one through
 * BaseActivity's buyVip.
 */
package com.gtdev5.zgjt.ui.activity.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.VIPListAdapter;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.config.AppConfigManager;

import java.util.List;

/**
 * 开通VIP页：列出套餐，点击购买
 */
public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        setTitleText("开通VIP会员");
    }

    @Override
    protected void initView() {
        List<Gds> gdsList = AppConfigManager.getInstance().getGds();
        RecyclerView recyclerView = findViewById(R.id.vip_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The click gives a list position, but buyVip receives the package's gid, so the list read
        // here must be the one the adapter shows.
        recyclerView.setAdapter(new VIPListAdapter(context, gdsList,
                position -> buyVip(gdsList.get(position).getGid())));
    }
}
