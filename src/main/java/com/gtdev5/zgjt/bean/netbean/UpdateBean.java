/*
 * Carries the app config: a success flag, the Vip state, the goods and ad lists, and the contract
 * text. Every part except issucc has a setter, so parts can be replaced after parsing.
 */
package com.gtdev5.zgjt.bean.netbean;

import com.gtdev5.zgjt.util.DateUtils;

import java.util.List;

/**
 * 应用配置：vip、商品、广告和协议，由 AppConfigManager 以 JSON 保存
 */
public class UpdateBean {
    /**
     * Has only a getter, so it keeps the value the object was filled with.
     */
    private boolean issucc;
    private Vip vip;
    private List<Gds> gds;
    private List<Ads> ads;
    private ContractBean contract;

    /** 今天，yyyy-MM-dd（AppConfigManager 按此格式解析vip时间） */
    public static String getCurrentTime() {
        return DateUtils.getCurrentTime();
    }

    public boolean getIssucc() {
        return issucc;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public void setGds(List<Gds> gds) {
        this.gds = gds;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public void setAds(List<Ads> ads) {
        this.ads = ads;
    }

    public ContractBean getContract() {
        return contract;
    }

    public void setContract(ContractBean contract) {
        this.contract = contract;
    }

    /**
     * Wraps the contract text in its own object, so the config holds it under a nested field.
     */
    public static class ContractBean {
        private String txt;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
