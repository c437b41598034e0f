/*
 * Carries one Vip to listeners of a VIP change; the Vip is fixed at construction.
 */
package com.gtdev5.zgjt.event;

import com.gtdev5.zgjt.bean.netbean.Vip;

/**
 * VIP状态更新事件
 */
public class VipUpdateEvent {
    private Vip vip;

    public VipUpdateEvent(Vip vip) {
        this.vip = vip;
    }

    public Vip getVip() {
        return vip;
    }
}
