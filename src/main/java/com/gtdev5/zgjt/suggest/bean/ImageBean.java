/*
 * SuggestListActivity wraps each path of a sent feedback in one of these for ImageAdapter.
 */
package com.gtdev5.zgjt.suggest.bean;

/**
 * One image of a feedback, by its path or uri string.
 */
public class ImageBean {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
