// Stand-in for the app maker's SDK: a good on sale (a VIP term).
package com.zzn.geetolsdk.yuanlilib.beans;

public final class Good {
    private final int goodId;
    private final String name;
    private final String zfbPrice;
    private final String value;

    public Good(int goodId, String name, String zfbPrice, String value) {
        this.goodId = goodId;
        this.name = name;
        this.zfbPrice = zfbPrice;
        this.value = value;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getName() {
        return name;
    }

    public String getZfbPrice() {
        return zfbPrice;
    }

    /** The days the VIP lasts. */
    public String getValue() {
        return value;
    }
}
