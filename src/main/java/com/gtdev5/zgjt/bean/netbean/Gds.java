/*
 * Holds one VIP package from UpdateBean's goods list. VipActivity passes its gid to buyVip when
 * the row is tapped.
 */
package com.gtdev5.zgjt.bean.netbean;

/**
 * vip商品
 */
public class Gds {
    private String name;
    private String price;
    /**
     * Selection state kept on the item itself; false until setSelect runs.
     */
    private boolean select;
    private int gid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
