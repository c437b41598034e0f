/*
 * Holds one saved bank card as plain fields with getters and setters. BankCardDao and DaoManager
 * read and write it through the DaoSession, keyed by _id.
 */
package com.gtdev5.zgjt.bean;

/**
 * 银行卡，存于表 BANK_CARD_BEAN
 */
public class BankCardBean {
    /**
     * Row key. BankCardDao loads, updates and deletes by this value.
     */
    private Long _id;
    /** 银行图标：资源ID的十进制文本 */
    private String icon;
    private String name;
    private String last4;
    private String tip;

    public BankCardBean(Long _id, String icon, String name, String last4, String tip) {
        this._id = _id;
        this.icon = icon;
        this.name = name;
        this.last4 = last4;
        this.tip = tip;
    }

    /**
     * Leaves every field null, so the card can be filled through the setters before it is
     * inserted.
     */
    public BankCardBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast4() {
        return this.last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
