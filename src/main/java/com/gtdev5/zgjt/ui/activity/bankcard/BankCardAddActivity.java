/*
 * Creates or edits one saved bank card. initView reads the card id extra, then either loads that
 * card from BankCardDao and fills the form, or builds a new card that defaults to the first bank.
 * The bank picker dialog changes the card's name and icon in memory only. The confirm button
 * copies the last-4 and tip fields onto the card, then updates or inserts it. An id of -1 means
 * new-card mode, which also hides the delete button.
 */
package com.gtdev5.zgjt.ui.activity.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.BankCardBean;
import com.gtdev5.zgjt.config.BankCardDao;
import com.gtdev5.zgjt.ui.dialog.TwoButtonDialog;
import com.gtdev5.zgjt.util.FormatTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardAddActivity extends BaseActivity {
    /**
     * bankNames and bankIcons are parallel arrays: index i of one matches index i of the other, so
     * both must keep the same length and order.
     */
    private String[] bankNames = {"中国银行", "农业银行", "工商银行", "建设银行",
            "民生银行", "招商银行", "交通银行", "邮政储蓄",
            "浦发银行", "农村信用社"};
    private int[] bankIcons = {R.mipmap.zgyh, R.mipmap.nyyh, R.mipmap.gsyh, R.mipmap.jians,
            R.mipmap.msyh, R.mipmap.zsyh, R.mipmap.jtyh, R.mipmap.yzcx,
            R.mipmap.pfyh, R.mipmap.ncxys};
    /**
     * Holds the bank_card_id extra, or -1 when no card is being edited; it is unboxed whenever it
     * is compared with -1.
     */
    private Long cardId;
    private BankCardDao bankCardDao;
    private BankCardBean card;
    private TextView nameText;
    private EditText last4Input;
    private EditText tipInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.add_card));
        setHomeStatusBar();
        findViewById(R.id.cl_choose_bank).setOnClickListener(view -> {
            showBankDialog();
        });

        nameText = findViewById(R.id.tv_group_set_name);
        last4Input = findViewById(R.id.et_card_last4);
        tipInput = findViewById(R.id.et_card_tip);

        findViewById(R.id.bt_card_ok).setOnClickListener(view -> {
            saveCard();
        });

        last4Input.addTextChangedListener(new FormatTextWatcher(last4Input));

        findViewById(R.id.bt_card_del).setOnClickListener(view -> {
            deleteCard();
        });
    }

    /**
     * Only the delete button calls this, and initView hides that button in new-card mode, so
     * cardId here is an existing card's id.
     */
    private void deleteCard() {
        bankCardDao.deleteById(cardId);
        finish();
    }

    private void saveCard() {
        // An empty last-4 field blocks saving with a toast; the tip may stay empty.
        if (last4Input.getText().toString().isEmpty()) {
            showToast(getString(R.string.last4_notnull));
            return;
        }

        card.setLast4(last4Input.getText().toString());
        card.setTip(tipInput.getText().toString());

        // An existing id updates the loaded card; -1 inserts the new card, whose _id initView set
        // to null.
        if (cardId != -1) {
            bankCardDao.update(card);
            finish();
        } else {
            bankCardDao.insert(card);
            finish();
        }
    }

    @Override
    protected void initView() {
        cardId = getIntent().getLongExtra("bank_card_id", -1);
        bankCardDao = BankCardDao.getInstance(context);

        // Edit mode replaces the title set in initData. fillForm needs the views that initData
        // finds, so this relies on initData having run first.
        if (cardId != -1) {
            setTitleText(getString(R.string.edit_card));
            card = bankCardDao.queryById(cardId);
            fillForm();
        } else {
            // The new card's icon is stored as the drawable resource id turned into a string.
            card = new BankCardBean();
            card.setName(bankNames[0]);
            card.setIcon(String.valueOf(bankIcons[0]));
            card.set_id(null);
            findViewById(R.id.bt_card_del).setVisibility(View.GONE);
        }
    }

    private void fillForm() {
        // If the dao finds no card, the form keeps its layout defaults.
        if (card != null) {
            nameText.setText(card.getName());
            last4Input.setText(String.valueOf(card.getLast4()));
            tipInput.setText(card.getTip());
        }
    }

    private void showBankDialog() {
        List<Map<String, String>> data = new ArrayList<>();
        for (String s : bankNames) {
            Map<String, String> map = new HashMap<>();
            map.put("name", s);
            data.add(map);
        }
        TwoButtonDialog dialog = new TwoButtonDialog(context,
                R.layout.dialog_onlylistview_layout, null);

        SimpleAdapter adapterTemp = new SimpleAdapter(context, data,
                R.layout.item_onlyname_layout, new String[]{"name"}, new int[]{R.id.tv_item_text});
        dialog.show();
        // The tapped position indexes both arrays together; for example, position 5 sets the sixth
        // name and the sixth icon. Nothing is stored until saveCard runs.
        dialog.setupList(R.id.lv_dialog_list, adapterTemp, (position, id) -> {
            nameText.setText(bankNames[position]);
            card.setIcon(String.valueOf(bankIcons[position]));
            card.setName(bankNames[position]);
            dialog.dismiss();
        });
    }
}
