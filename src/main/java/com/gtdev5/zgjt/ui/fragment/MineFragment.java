/*
 * Shows the user's VIP status and a list of goods for sale, and runs the purchase flow for a
 * tapped item. onCreateView inflates the layout, binds the views, loads gdsList once and draws the
 * status. It then subscribes to EventBus so that a VipUpdateEvent redraws the page; onDestroyView
 * unsubscribes. A tap in the goods list calls payVip with that item's gid. On success, onPaid
 * either marks the VIP as lifetime or adds the item's days, clears the expired flag, saves the
 * config, stores the VIP as JSON, and posts a message so RefreshHandler redraws the views.
 */
package com.gtdev5.zgjt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.VIPListAdapter;
import com.gtdev5.zgjt.app.BaseApplication;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.event.VipUpdateEvent;
import com.gtdev5.zgjt.ui.activity.main.PersonActivity;
import com.gtdev5.zgjt.util.SpUtil;
import com.zzn.geetolsdk.yuanlilib.callback.PayCallback;
import com.zzn.geetolsdk.yuanlilib.util.CheckUtils;
import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的页面：VIP信息与购买
 */
public class MineFragment extends Fragment {
    private TextView vipTitleText, dayCountText, buyText;
    private ImageView settingButton;
    private RecyclerView vipRecycler;
    private ScrollView scrollView;

    private View rootView;
    private Vip vip;
    private List<Gds> gdsList;
    /*是否更新了用户vip状态*/
    private boolean vipUpdated;
    /**
     * Created along with the fragment, so it runs refreshViews on the Looper of the thread that
     * built the fragment rather than on the thread that finished the payment.
     */
    RefreshHandler handler = new RefreshHandler();

    /*初始化控件*/
    private void initViews() {
        vipTitleText = rootView.findViewById(R.id.mine_vip_tv);
        dayCountText = rootView.findViewById(R.id.mine_day_tv);
        buyText = rootView.findViewById(R.id.mine_buy_tv);
        settingButton = rootView.findViewById(R.id.mine_setting);
        vipRecycler = rootView.findViewById(R.id.mine_vip_recycle);
        scrollView = rootView.findViewById(R.id.mine_scrollview);

        buyText.setOnClickListener(v->{
            // Only scrolls the page to its end; this label does not start a purchase by itself.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN); //FOCUS_DOWN向下滑动
        });
        settingButton.setOnClickListener(v->{
            Intent intent=new Intent(getActivity(), PersonActivity.class);
            startActivity(intent);
        });
        // Loaded once here; refreshViews and the purchase click both index into this list.
        gdsList= AppConfigManager.getInstance().getGds();
    }

    //根据日期字符串，返回距离当前的天数
    private int daysUntil(String day) {
        int date = 0;
        // Both dates go through the same day-only format, so the current time of day is dropped
        // before subtracting.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //结束日期
            Date endData = dateFormat.parse(day);
            //当前日期-特定时间的格式形式
            Date nowData = dateFormat.parse(dateFormat.format(new Date()));
            //获取相差毫秒数 ，秒，分，时，天
            long diff = (endData.getTime() - nowData.getTime()) / (1000 * 60 * 60 * 24);
            date = (int) diff;
        } catch (Exception e) {

        }
        // Returns 0 when parsing fails, for example for the 永久 value set for a lifetime VIP.
        return date;
    }

    //充值vip
    private void payVip(int vipId) {
        if (CheckUtils.isNetworkConnected(getActivity())) {
            HashMap<String, String> map=new HashMap<>();
            // The device's ANDROID_ID is sent under Client_Id with the payment request.
            map.put("Client_Id",Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            SdkManager.pay(vipId, "zfb", null,map ,new PayCallback() {
                @Override
                public void onSuccess() {
                    // Cleared first, then set again by onPaid only if days are actually added.
                    BaseApplication.vipDaysAdded=false;
                    vipUpdated=true;
                    onPaid(vipId);
                }

                @Override
                public void onFailure(int code, Exception e) {

                }
            });
        } else {
            Toast.makeText(getActivity(), "网络连接失败，请先开启网络", Toast.LENGTH_SHORT).show();
        }
    }

    //付款完成
    private void onPaid(int vipId) {
        AppConfigManager.getInstance().getConfig();
        //若更新了VIP信息，更新VIP时间
        if (vipUpdated) {
            // A goods item named 终身VIP sets the time to the string 永久; any other item must carry
            // an integer day count in its value, or parseInt throws.
            if(SdkManager.getGoods(vipId).getName().equals("终身VIP")){
                AppConfigManager.getInstance().getConfig().getVip().setTime("永久");
            }else{
                int days=Integer.parseInt(SdkManager.getGoods(vipId).getValue());
                BaseApplication.vipDaysAdded=true;
                AppConfigManager.getInstance().addVipDays(days);
            }

        }
        // 标记VIP未过期
        if (AppConfigManager.getInstance()!=null&&AppConfigManager.getInstance().getVip()!=null){
            AppConfigManager.getInstance().getVip().setIsout(false);
        }
        AppConfigManager.getInstance().saveConfig(AppConfigManager.getInstance().getConfig());

        vip =AppConfigManager.getInstance().getVip();
        Gson gson=new Gson();
        // A JSON copy of the VIP is also kept under app_vip in SpUtil storage.
        SpUtil.putString(getActivity(),"app_vip",gson.toJson(vip));
        // The redraw goes through the handler instead of calling refreshViews directly.
        handler.sendEmptyMessage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*初始化Fragment*/
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);

        initViews();
        refreshViews();
        // Registration follows refreshViews so the views exist before any event can redraw them.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdate(VipUpdateEvent event) {
        refreshViews();
    }

    //刷新UI
    public void refreshViews() {
        AppConfigManager configManager=AppConfigManager.getInstance();
        //非VIP
        if (configManager.isVipExpired()) {
            //暂未开通vip界面
            vipTitleText.setText("您还不是VIP会员");
            dayCountText.setVisibility(View.INVISIBLE);
            buyText.setText("立即开通");

        } else {
            //已开通vip界面
            vipTitleText.setText("VIP剩余时间");
            dayCountText.setVisibility(View.VISIBLE);
            dayCountText.setText(daysUntil(configManager.getVip().getTime()) + "天");
            buyText.setText("马上续费");

        }
        //设置适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        vipRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        VIPListAdapter vipListAdapter = new VIPListAdapter(getContext(), gdsList, position -> {
            // Each row's position maps to the gid at the same index in gdsList.
            payVip(gdsList.get(position).getGid());
        });
        vipRecycler.setAdapter(vipListAdapter);

    }



    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshViews();
        }
    }

}
