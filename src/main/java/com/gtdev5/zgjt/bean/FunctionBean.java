/*
 * Describes one screenshot function as fixed values with no setters. FunctionAccessChecker builds
 * each one once from its table, and every lookup returns that same object.
 */
package com.gtdev5.zgjt.bean;

/**
 * 截图功能: id, 名称, 图标, 是否VIP功能
 */
public class FunctionBean {
    private int f_id;
    private String name;
    private int icon;
    private boolean vip;

    public FunctionBean(int f_id, String name, int icon, boolean vip) {
        this.f_id = f_id;
        this.name = name;
        this.icon = icon;
        this.vip = vip;
    }

    public int getF_id() {
        return f_id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isVip() {
        return vip;
    }
}
