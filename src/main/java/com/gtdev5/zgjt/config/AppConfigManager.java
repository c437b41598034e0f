/*
 * Keeps a single UpdateBean, parsed once from the "appconfig" string in SpUtils, and serves values
 * from it. Any change made through saveConfig, addVipDays or isVipExpired is written back to that
 * same key as JSON, so later runs start from the updated state. Readers such as getGds, getVip,
 * getBannerAds and getContractText fall back to empty or default values when parts of the config
 * are missing.
 */
package com.gtdev5.zgjt.config;

import com.google.gson.Gson;
import com.gtdev5.zgjt.bean.netbean.Ads;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.zzn.geetolsdk.yuanlilib.util.SpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppConfigManager {

    private Gson gson;

    private static AppConfigManager instance;

    private UpdateBean config;

    /**
     * The stored string is read only here, so later writes to "appconfig" that bypass saveConfig
     * are not seen by this instance.
     */
    private AppConfigManager() {
        gson = new Gson();
        String appconfig = SpUtils.getInstance().getString("appconfig");
        config = gson.fromJson(appconfig, UpdateBean.class);
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 给vip加时间
     *
     * @param days    天数
     */
    public void addVipDays(int days) {

        // Parses the vip time as yyyy-MM-dd and lets Calendar add the days, so adding 3 to the
        // last day of a month rolls over into the next month.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date parse = sdf.parse(getVip().getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            String format = sdf.format(calendar.getTime());
            config.getVip().setTime(format);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the unchanged config is still written back.
        saveConfig(config);
    }

    /**
     * 保存UpdateBean信息
     */
    public void saveConfig(UpdateBean config) {
        this.config = config;
        SpUtils.getInstance().putString("appconfig", gson.toJson(config));
    }

    public UpdateBean getConfig(){
        return config;
    }

    /**
     * 获取Gds列表,没有返回空集合
     */
    public List<Gds> getGds() {
        List<Gds> gds;

        if (config == null) {
            gds = new ArrayList<>();
        } else {
            if (config.getGds() == null) {
                // Stores the new empty list in the config itself, so callers that add to the
                // returned list change the config, though nothing is saved here.
                config.setGds(new ArrayList<Gds>());
            }
            gds = config.getGds();
        }

        return gds;
    }

    /**
     * 获取vip
     */
    public Vip getVip() {
        // Default returned only when no config was loaded.
        Vip vip = new Vip(0, UpdateBean.getCurrentTime(), true);
        if (config != null) {
            vip = config.getVip();
        }
        return vip;
    }

    /**
     * vip是否过期
     */
    public boolean isVipExpired() {

        // Starts as expired and is cleared only when both the config and its vip are present and
        // the vip is not marked out.
        boolean flag = true;

        //时间无法解析且不是永久时视为过期
        try {
            if (getVip() != null && !getVip().isIsout()) {
                Date today = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date parse = sdf.parse(getVip().getTime());

                // The parsed time is midnight of the stored day, so the vip already counts as
                // expired at any moment after the start of that day; once set, the flag is saved
                // and this check is skipped on later calls.
                if (parse.before(today)) {
                    config.getVip().setIsout(true);
                    saveConfig(config);
                }
            }
        } catch (ParseException e) {
            // A time that cannot be parsed marks the vip expired unless it is the literal "永久".
            String time = config.getVip().getTime();
            if (!time.equals("永久")){
                config.getVip().setIsout(true);
                saveConfig(config);
            }
            e.printStackTrace();
        }

        if (config != null && config.getVip() != null) {
            flag = config.getVip().isIsout();
        }

        return flag;
    }

    /**
     * 获取广告位144的广告
     */
    public List<Ads> getBannerAds() {
        List<Ads> bannerAds = new ArrayList<>();

        if (config != null) {
            List<Ads> ads = config.getAds();
            if (ads != null) {
                for (Ads bean : ads) {
                    // Only ads whose pos equals "144" are kept; the result is empty when the
                    // config or its ad list is missing.
                    if (bean.getPos().equals("144")) {
                        bannerAds.add(bean);
                    }
                }
            }
        }

        return bannerAds;
    }

    /**
     * 获取Contract中的txt
     */
    public String getContractText() {
        String contractText = null;
        if (config != null) {
            if (config.getContract() != null) {
                contractText = config.getContract().getTxt();
            }
        }
        return contractText;
    }

}
