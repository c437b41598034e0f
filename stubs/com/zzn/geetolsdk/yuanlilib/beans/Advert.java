// Stand-in for the app maker's SDK: the ads it serves (none here).
package com.zzn.geetolsdk.yuanlilib.beans;

public final class Advert {

    private Advert() {
    }

    public static final class Img {
        private String imgUrl;
        private String link;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
