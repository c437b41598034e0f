/*
 * Fills a list widget with one row per BankCardBean from a list held by reference. getCount,
 * getItem and getItemId all index that same list. getView reuses a recycled row when given one and
 * otherwise inflates item_bank_card, then fills the row's four views from the card at that
 * position.
 */
package com.gtdev5.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.BankCardBean;

import java.util.List;

/**
 * Rows of the bank card list: the bank's icon, name, last four and note. The item id is the card's id.
 */
public class BankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardBean> cards;

    public BankCardAdapter(Context context, List<BankCardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Only swaps the list reference. The widget shows the new cards once notifyDataSetChanged is
     * called on the adapter.
     */
    public void setCards(List<BankCardBean> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public BankCardBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return cards.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so inflation happens only for rows
        // first brought on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        }
        // One card object fills all four views, so a row always matches getItem at the same
        // position.
        BankCardBean card = cards.get(position);
        // The icon is a mipmap resource id in decimal text.
        ((ImageView) convertView.findViewById(R.id.iv_bank_icon)).setImageResource(Integer.parseInt(card.getIcon()));
        ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(card.getName());
        ((TextView) convertView.findViewById(R.id.tv_bank_last4)).setText(card.getLast4());
        ((TextView) convertView.findViewById(R.id.tv_bank_tip)).setText(card.getTip());
        return convertView;
    }
}
