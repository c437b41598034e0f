/*
 * Binds each ImageBean to the shared image-choose item layout, hiding the layout's delete icon and
 * loading the bean's path into its image view through ImageLoadUtil.
 */
package com.gtdev5.zgjt.suggest.image;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.suggest.bean.ImageBean;
import com.zzn.geetolsdk.yuanlilib.utils.ImageLoadUtil;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageAdapter(List<ImageBean> data) {
        super(R.layout.su_item_image_choose_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // No delete handler is wired in this adapter, so the icon is hidden on every bind.
        helper.setVisible(R.id.iv_del, false);
        ImageLoadUtil.getInstance().loadImage(mContext, helper.getView(R.id.iv), item.getPath(), R.mipmap.ic_launcher_foreground, R.mipmap.ic_launcher_foreground, false);
    }

}
