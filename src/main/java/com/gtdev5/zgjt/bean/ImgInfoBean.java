/*
 * Keeps one image slot of a collage template as four strings with no setters. A slot is fixed once
 * it is built, and callers must parse the numbers before laying it out.
 */
package com.gtdev5.zgjt.bean;

/**
 * 拼图模板中一张图片的位置和大小（文本，单位为 dp 的两倍）
 */
public class ImgInfoBean {
    private String x;
    private String y;
    private String width;
    private String height;

    public ImgInfoBean(String x, String y, String width, String height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
