/*
 * Carries an update-check result. It has no setters and no constructor arguments, so its fields
 * are only filled reflectively, as by a JSON parser, and otherwise read false or null.
 */
package com.gtdev5.zgjt.bean.netbean;

/**
 * 版本更新信息
 */
public class GetNewBean {
    private boolean issucc;
    private boolean hasnew;
    private String vername;
    private String log;
    private String downurl;

    public boolean isIssucc() {
        return issucc;
    }

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
