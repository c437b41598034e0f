/*
 * Lists one category of editor templates in a RecyclerView, all taken from a single
 * MtpjModleBean.ListBean. The type string picks which of its four lists is shown. items() resolves
 * that list on every call, and both getItemCount and onBindViewHolder go through it. A setType
 * followed by notifyDataSetChanged therefore switches the category without a new adapter. Each
 * cell shows the item's image, a chosen mark and a VIP mark.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.MtpjModleBean;

import java.util.List;

/**
 * 拼图编辑页底部的模板列表，type 为 "mb" 模板、"hb" 海报、"zy" 自由、"pj" 拼接
 */
public class MtpjAdapter extends RecyclerView.Adapter<MtpjAdapter.ViewHolder> {
    private MtpjModleBean.ListBean list;
    private String type;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MtpjAdapter(MtpjModleBean.ListBean list, String type, Context context) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes which list items() returns. Counts and bindings follow only after the adapter is
     * notified.
     */
    public void setType(String type) {
        this.type = type;
    }

    public MtpjModleBean.ListBean getList() {
        return list;
    }

    /**
     * Any type other than the three named cases, including "pj", falls through to the splicing
     * list.
     */
    private List<?> items() {
        switch (type) {
            case "mb":
                return list.getTemplate();
            case "hb":
                return list.getPoster();
            case "zy":
                return list.getFree();
            default:
                return list.getSplicing();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mtpj, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = items().get(position);
        String url, charge;
        boolean choose;
        // The four item types share no common type in this code, so each one is cast separately to
        // read the same three values: image URL, charge and choose flag.
        if (item instanceof MtpjModleBean.ListBean.TemplateBean) {
            MtpjModleBean.ListBean.TemplateBean bean = (MtpjModleBean.ListBean.TemplateBean) item;
            url = bean.getImgUrl();
            charge = bean.getCharge();
            choose = bean.isChoose();
        } else if (item instanceof MtpjModleBean.ListBean.PosterBean) {
            MtpjModleBean.ListBean.PosterBean bean = (MtpjModleBean.ListBean.PosterBean) item;
            url = bean.getImgUrl();
            charge = bean.getCharge();
            choose = bean.isChoose();
        } else if (item instanceof MtpjModleBean.ListBean.FreeBean) {
            MtpjModleBean.ListBean.FreeBean bean = (MtpjModleBean.ListBean.FreeBean) item;
            url = bean.getImgUrl();
            charge = bean.getCharge();
            choose = bean.isChoose();
        } else {
            MtpjModleBean.ListBean.SplicingBean bean = (MtpjModleBean.ListBean.SplicingBean) item;
            url = bean.getImgUrl();
            charge = bean.getCharge();
            choose = bean.isChoose();
        }
        Glide.with(context).load(url).into(holder.image);
        // Set on every bind, so a recycled cell never keeps the chosen mark of an earlier item.
        holder.chooseMark.setVisibility(choose ? View.VISIBLE : View.GONE);
        // Comparing from the literal side means a null charge shows no VIP mark instead of
        // throwing.
        holder.vipMark.setVisibility("VIP".equals(charge) ? View.VISIBLE : View.GONE);
        // The position is read when the cell is clicked, not captured at bind, so it stays correct
        // after items move.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View chooseMark, vipMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_mtpj_iv);
            chooseMark = itemView.findViewById(R.id.item_mtpj_choose);
            vipMark = itemView.findViewById(R.id.item_mtpj_vip);
        }
    }
}
