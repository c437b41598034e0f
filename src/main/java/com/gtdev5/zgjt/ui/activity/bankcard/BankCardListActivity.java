/*
 * Lists every stored bank card from BankCardDao. Tapping a card either opens it for editing or,
 * when getCallingActivityName reports a caller, returns its id to that caller. The add button
 * opens BankCardAddActivity in new-card mode. onResume reloads the list, so changes made in the
 * editor show on return.
 */
package com.gtdev5.zgjt.ui.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.BankCardAdapter;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.config.BankCardDao;

public class BankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private BankCardDao bankCardDao;
    private ListView listView;
    private BankCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.card_store));
        setHomeStatusBar();
        findViewById(R.id.bt_add).setOnClickListener(view -> {
            startActivity(new Intent(context, BankCardAddActivity.class));
        });
        listView = findViewById(R.id.lv_bank_card);
    }

    @Override
    protected void initView() {
        bankCardDao = BankCardDao.getInstance(context);
        adapter = new BankCardAdapter(context, bankCardDao.queryAll());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * With a caller, the tapped item's id goes back as bank_card_id with RESULT_OK. Otherwise the
     * same extra opens the editor on that card.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        /** 如果是调用才可以进入选择模式 */
        if (getCallingActivityName() != null) {
            Intent intent = new Intent();
            intent.putExtra("bank_card_id", id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(context, BankCardAddActivity.class);
            intent.putExtra("bank_card_id", id);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Uses the adapter built in initView, so this relies on initView having run before the
        // first resume.
        super.onResume();
        adapter.setCards(bankCardDao.queryAll());
        adapter.notifyDataSetChanged();
    }
}
