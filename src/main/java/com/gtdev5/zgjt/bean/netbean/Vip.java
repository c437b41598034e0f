/*
 * Holds VIP state. Only time and isout have setters, and a VipUpdateEvent carries a Vip to
 * listeners.
 */
package com.gtdev5.zgjt.bean.netbean;

/**
 * vip状态：到期日 time (yyyy-MM-dd 或 "永久")，isout 为已过期
 */
public class Vip {
    private int count;
    private String time;
    private boolean isout;

    public Vip(int count, String time, boolean isout) {
        this.count = count;
        this.time = time;
        this.isout = isout;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIsout() {
        return isout;
    }

    public void setIsout(boolean isout) {
        this.isout = isout;
    }
}
