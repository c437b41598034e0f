// Stand-in for the app maker's SDK: a switch set on the maker's server (none here).
package com.zzn.geetolsdk.yuanlilib.beans;

public final class Swt {
    private String name;
    private int val1;

    public String getName() {
        return name;
    }

    public int getVal1() {
        return val1;
    }
}
