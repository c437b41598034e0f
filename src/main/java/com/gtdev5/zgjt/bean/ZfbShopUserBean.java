/*
 * Holds one contact profile: name, image, level, time, account and a verified flag. DaoManager
 * inserts these rows through the DaoSession, and every field can be changed through its setter.
 */
package com.gtdev5.zgjt.bean;

/**
 * 支付宝人物，存于表 ZFB_SHOP_USER_BEAN
 */
public class ZfbShopUserBean {
    /**
     * Row key, null after the empty constructor.
     */
    private Long _id;
    private String name;
    private String image;
    /**
     * Plain int; the empty constructor leaves it at 0.
     */
    private int level;
    /**
     * Kept as text, so no date format is checked here.
     */
    private String time;
    private String account;
    /**
     * Read through getVerified rather than an is-prefixed getter. It is false after the empty
     * constructor.
     */
    private boolean verified;

    public ZfbShopUserBean(Long _id, String name, String image, int level, String time,
            String account, boolean verified) {
        this._id = _id;
        this.name = name;
        this.image = image;
        this.level = level;
        this.time = time;
        this.account = account;
        this.verified = verified;
    }

    public ZfbShopUserBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getVerified() {
        return this.verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
