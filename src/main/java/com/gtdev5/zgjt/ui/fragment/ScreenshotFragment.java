/*
 * Builds a screen of function grids that changes with the chosen tab. Three tab layouts, keyed
 * "wx", "qq" and "zfb", set payType and restyle themselves, and then renderSections rebuilds the
 * content area. Each section has an optional title and a grid filled by FunctionAccessChecker from
 * an '&'-joined id list, and tapping an entry starts the activity the checker maps to it. A banner
 * above cycles through the configured ad images.
 */
package com.gtdev5.zgjt.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.FunctionGridAdapter;
import com.gtdev5.zgjt.bean.netbean.Ads;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.util.GlideImageLoader;
import com.gtdev5.zgjt.widget.MaxGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzn.geetolsdk.yuanlilib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout contentLayout, weixinLayout, qqLayout, zfbLayout;
    private ImageView weixinIv, qqIv, zfbIv;
    private TextView weixinTv, qqTv, zfbTv;
    private Banner banner;
    /**
     * These image addresses are handed to the banner. The list is reused across loadBanner calls
     * by clearing it, and it gets one fallback image when no ads are configured.
     */
    private ArrayList<String> bannerImages;
    private List<Ads> ads;

    private String weixinTypes; //聊天 类 id
    private String fundTypes; //资金 类 id
    private String qqTypes; //QQ 类 id
    private String zfbTypes; //支付宝 类 id

    /**
     * Holds "wx", "qq" or "zfb". renderSections switches on it, so it must be set before the first
     * render.
     */
    private String payType; //支付对象

    private void initViews(){
        banner = rootView.findViewById(R.id.jietu_banner);

        weixinLayout = rootView.findViewById(R.id.jietu_weixin);
        qqLayout = rootView.findViewById(R.id.jietu_qq);
        zfbLayout = rootView.findViewById(R.id.jietu_zfb);


        weixinTv = rootView.findViewById(R.id.jietu_weixin_tv);
        qqTv = rootView.findViewById(R.id.jietu_qq_tv);
        zfbTv = rootView.findViewById(R.id.jietu_zfb_tv);

        weixinIv = rootView.findViewById(R.id.jietu_weixin_iv);
        qqIv = rootView.findViewById(R.id.jietu_qq_iv);
        zfbIv = rootView.findViewById(R.id.jietu_zfb_iv);

        contentLayout = rootView.findViewById(R.id.jietu_framlayout);

        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);


        // The banner is set up once here, outside renderSections, so tab changes never rebuild it.
        loadBanner();
    }

    //添加section
    private void addSection(String title, final String funids){

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_jietu_layout, null);

        LinearLayout titleLayout = itemView.findViewById(R.id.item_jietu_title);
        TextView titleText = itemView.findViewById(R.id.item_jietu_title_tv);
        // A null or empty title hides the title bar, and the "qq" and "zfb" tabs pass "" so their
        // section shows only the grid.
        if (title == null || "".equals(title)){
            titleLayout.setVisibility(View.GONE);
        }else {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        MaxGridView gridView = itemView.findViewById(R.id.item_jietu_gridview);
        FunctionGridAdapter adapter = new FunctionGridAdapter(getContext());
        final FunctionAccessChecker checker = FunctionAccessChecker.getInstance(getContext());
        adapter.setData(checker.getFunctions(funids));
        gridView.setAdapter(adapter);
        // id is the row id the grid reports for the tapped entry. When the checker maps no
        // activity to it, the tap does nothing, and otherwise the id travels as the "fun_id"
        // extra.
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {

            Intent intent = new Intent();
            if (checker.getActivityClass(id) != null){
                intent.setClass(getActivity(), checker.getActivityClass(id));
                intent.putExtra("fun_id", id);
                startActivity(intent);
            }


        });

        // Sections stack in contentLayout in call order, which is why renderSections clears it
        // first.
        contentLayout.addView(itemView);
    }

    //初始化 数据
    private void initData(){
       // Each list joins function ids with '&' and reaches getFunctions unsplit through
       // addSection.
       weixinTypes = "9&11&12&13&14&15&16&17&";
       fundTypes = "18&19&20&21&22&24&25";
       qqTypes = "31&33&34&";
       zfbTypes = "26&27&28&29&30&40&41";

       //默认 微信
        payType = "wx";
    }



    //刷新 section
    private void refreshSections(){
        renderSections();

    }

    //wx 表示微信  qq 表示 qq  zfb 表示 支付宝
    private void renderSections(){
        // Clearing first keeps repeated tab taps from stacking copies. "wx" then renders two
        // titled sections, "qq" and "zfb" render one untitled section each, and any other value
        // leaves the area empty.
        if (contentLayout.getChildCount() > 0){
            contentLayout.removeAllViews();
        }
        switch (payType){
            case "wx":
                addSection("聊天类", weixinTypes);
                addSection("资金类", fundTypes);
                break;
            case "qq":
                addSection("", qqTypes);
                break;
            case "zfb":
                addSection("", zfbTypes);
                break;
            default:
                break;
        }
    }



    private void loadBanner(){
        // The click listener reads this same ads list, so a clicked banner position is matched
        // against it.
        ads = AppConfigManager.getInstance().getBannerAds();
        if (bannerImages == null){
            bannerImages = new ArrayList<>();
        }
        bannerImages.clear();
        for (Ads ad : ads){
            bannerImages.add(ad.getImg());
        }
        if (bannerImages.size() <= 0){
            String url = "http://cdn.example/upload/ads/default_banner.png";
            bannerImages.add(url);
        }

        if (bannerImages != null && bannerImages.size() > 0){
            banner.setVisibility(View.VISIBLE);
        }

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.setDelayTime(2000);//轮播间隔时间
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // An empty ads list means the banner shows only the fallback image, and there is
                // no ad at that position to look up.
                if (ads.size() <= 0){
                    return;
                }
                if (StringUtils.isNotEmpty(ads.get(position).getLink())){

                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews, which finds every view through it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_jietu, null);

        initViews();
        // initData must run before refreshSections, because switching on a null payType throws a
        // NullPointerException.
        initData();
        refreshSections();
        return rootView;
    }


    @Override
    public void onClick(View view) {
        // Each tab case sets payType, gives the tapped tab the chosen background, lit icon and
        // white text, dims the other two, and then re-renders. Any other id is ignored.
        switch (view.getId()){
            case R.id.jietu_weixin:
                payType = "wx";
                weixinLayout.setBackgroundResource(R.drawable.jietu_choose);
                qqLayout.setBackgroundResource(R.drawable.jietu_unchoose);
                zfbLayout.setBackgroundResource(R.drawable.jietu_unchoose);

                weixinIv.setImageResource(R.mipmap.weixin1);
                qqIv.setImageResource(R.mipmap.qq0);
                zfbIv.setImageResource(R.mipmap.zfb0);

                weixinTv.setTextColor(Color.parseColor("#ffffff"));
                qqTv.setTextColor(Color.parseColor("#8c9ba7"));
                zfbTv.setTextColor(Color.parseColor("#8c9ba7"));
                renderSections();
                break;
            case R.id.jietu_qq:
                payType = "qq";
                weixinLayout.setBackgroundResource(R.drawable.jietu_unchoose);
                qqLayout.setBackgroundResource(R.drawable.jietu_choose);
                zfbLayout.setBackgroundResource(R.drawable.jietu_unchoose);

                weixinIv.setImageResource(R.mipmap.weixin0);
                qqIv.setImageResource(R.mipmap.qq1);
                zfbIv.setImageResource(R.mipmap.zfb0);

                weixinTv.setTextColor(Color.parseColor("#8c9ba7"));
                qqTv.setTextColor(Color.parseColor("#ffffff"));
                zfbTv.setTextColor(Color.parseColor("#8c9ba7"));


                renderSections();
                break;
            case R.id.jietu_zfb:
                payType = "zfb";
                weixinLayout.setBackgroundResource(R.drawable.jietu_unchoose);
                qqLayout.setBackgroundResource(R.drawable.jietu_unchoose);
                zfbLayout.setBackgroundResource(R.drawable.jietu_choose);

                weixinIv.setImageResource(R.mipmap.weixin0);
                qqIv.setImageResource(R.mipmap.qq0);
                zfbIv.setImageResource(R.mipmap.zfb1);

                weixinTv.setTextColor(Color.parseColor("#8c9ba7"));
                qqTv.setTextColor(Color.parseColor("#8c9ba7"));
                zfbTv.setTextColor(Color.parseColor("#ffffff"));
                renderSections();
                break;
            default:
                break;
        }
    }
}
