/*
 * Holds one entry of UpdateBean's ad list as four strings, with an empty constructor and setters.
 * Every field stays null until its setter runs.
 */
package com.gtdev5.zgjt.bean.netbean;

/**
 * 广告：图片、链接、名称、广告位
 */
public class Ads {
    private String img;
    private String link;
    private String name;
    private String pos;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
