/*
 * Holds one chat contact as a name and an image string. Its setters let a contact be built empty
 * and filled later, and DaoManager loads and inserts these rows.
 */
package com.gtdev5.zgjt.bean;

/**
 * 聊天人物(微信/QQ)，存于表 SHOP_USER_BEAN
 */
public class ShopUserBean {
    /**
     * Row key, left null by the empty constructor.
     */
    private Long _id;
    private String name;
    /** 头像：资源ID的十进制文本或图片路径 */
    private String image;

    public ShopUserBean(Long _id, String name, String image) {
        this._id = _id;
        this.name = name;
        this.image = image;
    }

    public ShopUserBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
