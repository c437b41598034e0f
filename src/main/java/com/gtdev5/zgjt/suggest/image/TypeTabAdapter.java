/*
 * Shows a single-choice list of type names, giving the row at selectedIndex the selected icon and
 * every other row the unselected one.
 */
package com.gtdev5.zgjt.suggest.image;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.zgjt.R;

import java.util.List;

public class TypeTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedIndex = 0;
    public TypeTabAdapter(List<String> data) {
        super(R.layout.su_item_typelayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        if (helper.getLayoutPosition() == selectedIndex){
            helper.setImageResource(R.id.iv_icon, R.mipmap.su_xuanzhong);
        }else{
            helper.setImageResource(R.id.iv_icon, R.mipmap.su_weixuanzhong);
        }
    }

    //设置选择
    public void setSelectedIndex(int position) {
        // Refreshing only the old and new rows is enough, because convert picks each row's icon by
        // comparing its position with selectedIndex.
        int oldP = selectedIndex;
        selectedIndex = position;

        notifyItemChanged(oldP);
        notifyItemChanged(selectedIndex);
    }


    //获取类型
    public String getSelectedType(){
        // Falls back to "其他" when there is no data or the index is past the end, for example index
        // 3 with three names.
        if (mData != null && mData.size() > selectedIndex){
            return mData.get(selectedIndex);
        }
        return "其他";
    }
}
