/*
 * Parses the input as a BigDecimal and rounds it to fen. toCapital then walks the yuan digits from
 * the left, adding place units, 万 and 亿 group marks, and a single 零 for each run of zeros, and
 * finally appends jiao and fen.
 */
package com.gtdev5.zgjt.ui.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in Chinese capital numerals: 1234.56 → 壹仟贰佰叁拾肆元伍角陆分.
 */
public class UpperCaseTransfromActivity extends BaseActivity {
    private static final String[] NUM = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};
    private static final String[] GROUP = {"", "万", "亿"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upper_case;
    }

    @Override
    protected void initData() {
        setTitleText("大写转换");
    }

    @Override
    protected void initView() {
        EditText input = findViewById(R.id.et_upper_number);
        TextView result = findViewById(R.id.tv_upper_result);
        findViewById(R.id.bt_upper_change).setOnClickListener(view -> {
            long fen;
            try {
                // Rounds half up to two places, then shifts to fen: "12.345" becomes 12.35 and
                // then 1235. Empty or non-numeric input throws NumberFormatException.
                fen = new BigDecimal(input.getText().toString()).setScale(2, RoundingMode.HALF_UP)
                        .movePointRight(2).longValue();
            } catch (NumberFormatException e) {
                showToast("请输入金额");
                return;
            }
            // GROUP reaches 亿, so the yuan part has at most 12 digits.
            if (fen >= 100000000000000L) {
                showToast("金额过大");
                return;
            }
            result.setText(toCapital(fen));
        });
    }

    private String toCapital(long fen) {
        // For example, fen 100050 splits into yuan "1000", jiao 5 and cent 0.
        String yuan = String.valueOf(fen / 100);
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        StringBuilder sb = new StringBuilder();
        // zero marks a pending run of zeros. groupEmpty tells whether the current four-digit group
        // has had a nonzero digit yet.
        boolean zero = false;
        boolean groupEmpty = true;
        for (int i = 0; i < yuan.length(); i++) {
            int d = yuan.charAt(i) - '0';
            int pos = yuan.length() - 1 - i;
            if (d == 0) {
                zero = true;
            } else {
                // Zeros between two digits are read as one 零.
                if (zero && sb.length() > 0) {
                    sb.append(NUM[0]);
                }
                zero = false;
                groupEmpty = false;
                sb.append(NUM[d]).append(UNIT[pos % 4]);
            }
            // Zeros at the end of a group are covered by its 万/亿; an all-zero group gets none.
            if (pos % 4 == 0 && pos > 0 && !groupEmpty) {
                sb.append(GROUP[pos / 4]);
                // Clears the zero flag so a trailing zero of this group adds no 零 after the mark:
                // 10101000 yuan reads 壹仟零壹拾万壹仟.
                zero = false;
            }
            if (pos % 4 == 0) {
                // Starts the next group empty. For 100000000 yuan the 万 group is all zeros, so the
                // result is 壹亿 with no 万.
                groupEmpty = true;
            }
        }
        // No 元 is added when the yuan part is zero, so 0.05 reads 伍分.
        if (sb.length() > 0) {
            sb.append("元");
        }
        if (jiao == 0 && cent == 0) {
            // Whole amounts end with 整, and zero becomes 零元整.
            return sb.length() > 0 ? sb + "整" : "零元整";
        }
        if (jiao > 0) {
            sb.append(NUM[jiao]).append("角");
        } else if (sb.length() > 0) {
            sb.append(NUM[0]);
        }
        if (cent > 0) {
            sb.append(NUM[cent]).append("分");
        }
        return sb.toString();
    }
}
