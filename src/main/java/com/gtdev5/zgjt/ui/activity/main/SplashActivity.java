/*
 * Startup screen that seeds default database rows once, initialises the SDK and loads the remote
 * config before moving on to MainActivity. SharedPreferences flags record which seeding steps are
 * done, so each default set is inserted on a single launch unless its condition asks for more. SDK
 * success turns the SDK's ad images, goods and splash image into Ads and Gds beans, posts to
 * SplashHandler to show either the ad or a bundled image, and then calls loadUpdateInfo. Failure
 * paths navigate through gotoMain after delayMillis. A successful config load shows the skip
 * button and starts MainActivity after 5 seconds. Permission results for READ_PHONE_STATE either
 * restart this screen or run initView again.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.app.BaseApplication;
import com.gtdev5.zgjt.dao.DaoManager;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.BankCardBean;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.ZfbShopUserBean;
import com.gtdev5.zgjt.bean.netbean.Ads;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.util.DateUtils;
import com.gtdev5.zgjt.util.SpUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.zzn.geetolsdk.yuanlilib.beans.Advert;
import com.zzn.geetolsdk.yuanlilib.beans.Good;
import com.zzn.geetolsdk.yuanlilib.callback.BaseCallback;
import com.zzn.geetolsdk.yuanlilib.callback.InitCallback;
import com.zzn.geetolsdk.yuanlilib.http.HttpManager;
import com.zzn.geetolsdk.yuanlilib.utils.ImageLoadUtil;
import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity {

    /**
     * 跳转主页的定时器
     */
    private Timer timer;
    /**
     * 广告图片的显示view
     */
    private ImageView adImage;

    /**
     * 跳过广告按钮
     */
    private ImageView skipAdView;

    /**
     * 跳过的标志
     */
    private boolean isSkipAdView = false;

    /**
     * 延迟的时间
     */
    private int delayMillis = 3000;

    /**
     * Created during field initialisation with the no-argument Handler constructor, so it is bound
     * to the looper of the thread building the activity and handleMessage can update views there.
     */
    private SplashHandler handler = new SplashHandler();

    /**
     * Filled from the SDK's ad images on init success and attached to the config in both the
     * success and failure paths of loadUpdateInfo.
     */
    private List<Ads> adsList = new ArrayList<>();

    /**
     * Filled from the SDK's goods; on a successful config load it replaces the server's goods only
     * when it is non-empty.
     */
    private List<Gds> gdsList = new ArrayList<>();

    /**
     * Replaced on SDK success and set to null when its image or link is missing or equals the
     * string "null"; SplashHandler only shows an ad when this is non-null.
     */
    private Ads splashAd = new Ads();

    /**
     * Set as soon as SDK init has been requested, not when it finishes; onRequestPermissionsResult
     * reads it to decide whether to restart the screen.
     */
    private boolean isInitSdk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        adImage = findViewById(R.id.iv_splash_ad);
        skipAdView = findViewById(R.id.iv_splash_disad);
        // The skip button cancels any pending navigation timer before going to main, so the timer
        // cannot fire afterwards. The button starts hidden and becomes visible only after a
        // successful config load.
        skipAdView.setOnClickListener(view -> {
            if (timer != null) {
                timer.cancel();
            }
            gotoMain();
        });
        skipAdView.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // gdsList is emptied before SDK init refills it, which matters when initView runs again
        // from the permission-denied path.
        gdsList.clear();

        // Seeding must come first: initDialogSettings reads the shop users that initPersonData
        // inserts and does nothing unless at least two exist.
        initDbData();
        initDialogSettings();
        // For a VIP that has not run out, the navigation delay drops from 3000 ms to 2000 ms. Any
        // exception during the lookup is swallowed, so startup continues with the defaults.
        try {
            vip = AppConfigManager.getInstance().getVip();
            if (vip != null && !vip.isIsout()) {
                skipAdView.setVisibility(View.GONE);
                delayMillis = 2000;
            }
        } catch (Exception e) {

        }
        // The channel is read from the installed APK by Walle and passed to SDK init.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        SdkManager.with(SplashActivity.this)
                .init(channel, new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Each SDK ad image becomes an Ads bean carrying the image URL and the
                        // link.
                        ArrayList<Advert.Img> imgsZfbs = SdkManager.getAdImages();
                        for (int i = 0; i < imgsZfbs.size(); i++) {
                            Ads ads = new Ads();
                            ads.setImg(imgsZfbs.get(i).getImgUrl());
                            ads.setLink(imgsZfbs.get(i).getLink());
                            ads.setName("");
                            ads.setPos("");
                            adsList.add(ads);
                        }
                        // Each SDK good becomes an unselected Gds bean priced with getZfbPrice and
                        // identified by the good id.
                        ArrayList<Good> goodZfbs = SdkManager.getGoods();
                        for (int i = 0; i < goodZfbs.size(); i++) {
                            Gds gds = new Gds();
                            gds.setName(goodZfbs.get(i).getName());
                            gds.setPrice(goodZfbs.get(i).getZfbPrice());
                            gds.setSelect(false);
                            gds.setGid(goodZfbs.get(i).getGoodId());
                            gdsList.add(gds);
                        }
                        Advert.Img bImg = SdkManager.getSplashImage();
                        splashAd = new Ads();
                        splashAd.setImg(bImg.getImgUrl());
                        splashAd.setLink(bImg.getLink());
                        splashAd.setName("");
                        splashAd.setPos("");
                        // For example, a splash image whose URL comes back as the text "null"
                        // leaves splashAd null, so the handler falls back to the bundled splash
                        // picture.
                        if (splashAd.getImg() == null || splashAd.getImg().equals("null") || (splashAd.getLink() == null || splashAd.getLink().equals("null"))) {
                            splashAd = null;
                        }
                        // Message 0 takes SplashHandler's non-201 branch, which shows the ad or
                        // the default image. After that the registration flag is stored and the
                        // config request starts.
                        handler.sendEmptyMessage(0);
                        SpUtil.put(context, "app_is_reg", true);
                        loadUpdateInfo();
                    }

                    @Override
                    public void onFailure(int i, Exception e) {
                        // On SDK failure, loadUpdateInfo is never called. The possibly empty lists
                        // are attached to any cached config, and gotoMain runs after delayMillis.
                        SpUtil.put(context, "app_is_reg", false);
                        UpdateBean updateBean = AppConfigManager.getInstance().getConfig();
                        if (updateBean != null) {
                            updateBean.setAds(adsList);
                            updateBean.setGds(gdsList);
                        }
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                gotoMain();
                            }
                        }, delayMillis);
                    }
                });
        // Set right after the init call, whatever its callbacks later report.
        isInitSdk = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in force when the window and layout
        // are created.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // The translucent status bar is applied only on API levels above KitKat (19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setTranslucent(getWindow(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending timer from navigating after the screen is gone; only the
        // most recently assigned Timer is cancelled.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 去主页
     */
    private void gotoMain() {
        // The flag makes navigation one-shot: for example, a skip tap sets it and starts
        // MainActivity, and a later timer call finds it true and returns.
        if (!isSkipAdView) {
            isSkipAdView = !isSkipAdView;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the last entry of each array is checked. When READ_PHONE_STATE was granted, the
        // result is forwarded to the base class and the SDK, and the screen restarts if SDK init
        // was already requested.
        if (
                (
                        permissions.length >= 1 && grantResults.length >= 1
                                && permissions[permissions.length - 1].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED
                )

                ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            SdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (isInitSdk) {
                // The restart starts a new instance of this activity and finishes the current one,
                // so the SDK is initialised again from scratch.
                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }
        } else {
            if (
                    (
                            permissions.length >= 1 && grantResults.length >= 1
                                    && permissions[permissions.length - 1].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_DENIED
                    )
                    ) {
                // A denied READ_PHONE_STATE runs the whole initView again, including seeding
                // checks and a new SDK init call.
                initView();
            }
        }
    }

    /**
     * 处理广告显示和页面跳转相关
     */
    class SplashHandler extends Handler {
        /**
         * Message 201 goes straight to gotoMain; any other what value takes the display branch.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 201) {
                // 如果跳过则直接进入主页
                gotoMain();
            } else {
                // 如果是vip，则不显示广告
                if (AppConfigManager.getInstance().isVipExpired() && splashAd != null) {
                    // 设置广告的图片
                    ImageLoadUtil.getInstance().loadImage(getApplicationContext(), adImage, splashAd.getImg(), 0, 0, true);
                    // 设置点击广告图标事件
                    adImage.setOnClickListener(view -> {
                        openUrl(splashAd.getLink());
                    });
                } else {
                    // vip或者获取不到图片
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.splash)
                            .into(adImage);
                }
            }
        }
    }


    /**
     * Sixty avatar resource ids. initPersonData pairs ids[i] with placeholderNames[i], and
     * initZfbPersonData picks entries at random.
     */
    public static int[] ids = {
            R.mipmap.avatar_01, R.mipmap.avatar_02, R.mipmap.avatar_03, R.mipmap.avatar_04, R.mipmap.avatar_05,
            R.mipmap.avatar_06, R.mipmap.avatar_07, R.mipmap.avatar_08, R.mipmap.avatar_09, R.mipmap.avatar_10,
            R.mipmap.avatar_11, R.mipmap.avatar_12, R.mipmap.avatar_13, R.mipmap.avatar_14, R.mipmap.avatar_15,
            R.mipmap.avatar_16, R.mipmap.avatar_17, R.mipmap.avatar_18, R.mipmap.avatar_19, R.mipmap.avatar_20,
            R.mipmap.avatar_21, R.mipmap.avatar_22, R.mipmap.avatar_23, R.mipmap.avatar_24, R.mipmap.avatar_25,
            R.mipmap.avatar_26, R.mipmap.avatar_27, R.mipmap.avatar_28, R.mipmap.avatar_29, R.mipmap.avatar_30,
            R.mipmap.avatar_31, R.mipmap.avatar_32, R.mipmap.avatar_33, R.mipmap.avatar_34, R.mipmap.avatar_35,
            R.mipmap.avatar_36, R.mipmap.avatar_37, R.mipmap.avatar_38, R.mipmap.avatar_39, R.mipmap.avatar_40,
            R.mipmap.avatar_41, R.mipmap.avatar_42, R.mipmap.avatar_43, R.mipmap.avatar_44, R.mipmap.avatar_45,
            R.mipmap.avatar_46, R.mipmap.avatar_47, R.mipmap.avatar_48, R.mipmap.avatar_49, R.mipmap.avatar_50,
            R.mipmap.avatar_51, R.mipmap.avatar_52, R.mipmap.avatar_53, R.mipmap.avatar_54, R.mipmap.avatar_55,
            R.mipmap.avatar_56, R.mipmap.avatar_57, R.mipmap.avatar_58, R.mipmap.avatar_59, R.mipmap.avatar_60};

    /**
     * Must hold no more entries than ids, because initPersonData reads ids[i] for each index of
     * this array; both hold 60.
     */
    public static String[] placeholderNames = {
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", ""};

    /**
     * One ZfbShopUserBean is inserted per entry, eight in all.
     */
    public static String[] personNames = {
            "", "", "", "", "",
            "", "", ""};


    /**
     * 初始化对话框默认配置
     */
    private void initDialogSettings() {
        // Runs only until it succeeds. With fewer than two shop users nothing is written and the
        // flag stays false, so the next launch tries again. On success, users 0 and 1 become
        // person 1 and person 2, and the group is set to user 0's id.
        boolean isInitDialog = (boolean) SpUtil.get(context, "is_init_dialog_sp", false);
        if (!isInitDialog) {
            List<ShopUserBean> shopUserBeans = DaoManager.getShopUsers();
            if (shopUserBeans.size() > 1) {
                SpUtil.put(context, "person_1_id", shopUserBeans.get(0).get_id());
                SpUtil.put(context, "person_1_n", shopUserBeans.get(0).getName());
                SpUtil.put(context, "person_1_i", shopUserBeans.get(0).getImage());
                SpUtil.put(context, "person_2_id", shopUserBeans.get(1).get_id());
                SpUtil.put(context, "person_2_n", shopUserBeans.get(1).getName());
                SpUtil.put(context, "person_2_i", shopUserBeans.get(1).getImage());
                SpUtil.put(context, "person_chat_b", "");
                SpUtil.put(context, "person_group", shopUserBeans.get(0).get_id());
                SpUtil.put(context, "is_init_dialog_sp", true);
            }
        }
    }

    private void initPersonData() {
        boolean iscomInit = (boolean) SpUtil.get(context, "is_init_person_dao", false);
        // Inserts all 60 placeholder users when seeding has never run or when fewer than 4 shop
        // users are stored; each user's image is the avatar resource id as a decimal string.
        if (!iscomInit || DaoManager.getShopUsers().size() < 4) {
            for (int i = 0; i < placeholderNames.length; i++) {
                ShopUserBean shopUserBean = new ShopUserBean(null, placeholderNames[i], ids[i] + "");
                DaoManager.insertShopUser(shopUserBean);
            }
            SpUtil.put(context, "is_init_person_dao", true);
        }
    }

    /**
     * 初始化数据库数据
     */
    private void initBankCardData() {
        boolean iscomInit = (boolean) SpUtil.get(context, "is_init_bankcard_dao", false);
        // Inserts three default bank cards once, each storing a mipmap resource id as its image
        // string.
        if (!iscomInit) {
            BankCardBean blankBankCard = new BankCardBean(null, String.valueOf(R.mipmap.jians), "", "", null);
            BankCardBean cszBankCard = new BankCardBean(null, String.valueOf(R.mipmap.zgyh), "", "", null);
            BankCardBean cnyBankCard = new BankCardBean(null, String.valueOf(R.mipmap.nyyh), "", "", null);
            DaoManager.insertBankCard(blankBankCard);
            DaoManager.insertBankCard(cszBankCard);
            DaoManager.insertBankCard(cnyBankCard);
            SpUtil.put(context, "is_init_bankcard_dao", true);
        }
    }

    /**
     * 初始化数据库数据
     */
    private void initDbData() {
        // Each seeding step checks its own preference flag, so a failure or skip in one does not
        // mark the others as done.
        initPersonData();
        initZfbPersonData();
        initBankCardData();
    }

    private void initZfbPersonData() {
        boolean iscomInit = (boolean) SpUtil.get(context, "is_init_zfb_person_dao", false);
        if (!iscomInit) {
            Random random = new Random();
            for (int i = 0; i < personNames.length; i++) {
                // Each entry gets a random avatar from ids (index 0 to 59), a random value from 0
                // to 3 from nextInt(4) and the current time.
                ZfbShopUserBean shopUserBean = new ZfbShopUserBean(null, personNames[i], ids[random.nextInt(ids.length)] + "", random.nextInt(4), DateUtils.getCurrentTime(), personNames[i], true);
                DaoManager.insertZfbShopUser(shopUserBean);
            }
            SpUtil.put(context, "is_init_zfb_person_dao", true);
        }
    }

    /**
     * 获取更新信息
     */
    private void loadUpdateInfo() {
        // Called only from the SDK success callback; every outcome here ends by scheduling
        // navigation to MainActivity.
        HttpManager.getInstance().getUpdateInfo(new BaseCallback<UpdateBean>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The SDK lists are attached to the cached config, if there is one, before the
                // delayed gotoMain.
                UpdateBean updateBean = AppConfigManager.getInstance().getConfig();
                if (updateBean != null) {
                    updateBean.setAds(adsList);
                    updateBean.setGds(gdsList);
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        gotoMain();
                    }
                }, delayMillis);
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                // Only schedules gotoMain and does not touch the config; it is also reached from
                // onSuccess when the answer is unusable.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        gotoMain();
                    }
                }, delayMillis);
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                // A usable answer marks the config as loaded and always attaches the SDK ads.
                // Goods are replaced only when the SDK returned some, so an empty list keeps the
                // server's goods.
                if (updateBean != null && updateBean.getIssucc()) {
                    BaseApplication.isConfigLoaded = true;
                    updateBean.setAds(adsList);
                    if (gdsList.size() > 0)
                        updateBean.setGds(gdsList);
                    // The new config is saved only when the currently stored VIP has expired.
                    if (AppConfigManager.getInstance().isVipExpired()) {
                        AppConfigManager.getInstance().saveConfig(updateBean);
                    }
                    vip = updateBean.getVip();
                    // The skip button appears here. The timer uses a fixed 5000 ms rather than
                    // delayMillis and starts MainActivity on the UI thread directly, without going
                    // through gotoMain's one-shot flag.
                    skipAdView.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }, 5000);
                } else {
                    // A null body or a false issucc is handled as an error; onError ignores the
                    // code and exception it is given.
                    onError(response, 0, null);
                }
            }
        });
    }

}
