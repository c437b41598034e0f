/*
 * Keeps a running result, the pending operator and the digits being typed; onKey updates all three
 * for each key press.
 */
package com.gtdev5.zgjt.ui.activity.other.caculater;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A calculator of the four operations with immediate execution: each operator key applies the
 * pending one first, so 12 + 3 × 2 = 30, as a pocket calculator does.
 */
public class CaculaterActivity extends BaseActivity {
    private TextView show;
    /**
     * Running total. It starts at 0 and is replaced by the first number when no operator is
     * pending.
     */
    private BigDecimal result = BigDecimal.ZERO;
    /**
     * Pending operator text. It is empty after = or C, and then calculate returns the typed number
     * unchanged.
     */
    private String op = "";
    private String entry = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initData() {
        setTitleText("计算器");
    }

    @Override
    protected void initView() {
        show = findViewById(R.id.tv_caculater_show);
    }

    /** Every key of the layout calls this; the key is the button's word. */
    public void onKey(View view) {
        String key = ((Button) view).getText().toString();
        if (key.equals("C")) {
            result = BigDecimal.ZERO;
            op = "";
            entry = "";
            show.setText("0");
        } else if (key.matches("[0-9.]")) {
            // A second point is ignored, and a leading point becomes "0.", so the entry always
            // parses.
            if (!(key.equals(".") && entry.contains("."))) {
                entry = (entry.isEmpty() && key.equals(".") ? "0" : entry) + key;
            }
            show.setText(entry);
        } else {
            // An operator or =: apply the pending operator to the number typed.
            if (!entry.isEmpty()) {
                // Dividing by zero throws ArithmeticException, which resets all state and shows
                // 错误.
                try {
                    result = calculate(result, op, new BigDecimal(entry));
                } catch (ArithmeticException e) {
                    result = BigDecimal.ZERO;
                    op = "";
                    entry = "";
                    show.setText("错误");
                    return;
                }
                entry = "";
                // 8 ÷ 3 shows 2.6666666667; trailing zeros are stripped, so 2.50 shows as 2.5.
                show.setText(result.stripTrailingZeros().toPlainString());
            }
            // With no new entry, an operator only replaces the pending one, so pressing + then ×
            // multiplies. After =, the next typed number starts over.
            op = key.equals("=") ? "" : key;
        }
    }

    private BigDecimal calculate(BigDecimal a, String op, BigDecimal b) {
        switch (op) {
            case "+":
                return a.add(b);
            // The keys must carry exactly these strings; the minus is the sign "−", not an ASCII
            // hyphen.
            case "−":
                return a.subtract(b);
            case "×":
                return a.multiply(b);
            case "÷":
                // Ten decimal places, rounded half up, so non-terminating quotients such as 1 ÷ 3
                // do not throw.
                return a.divide(b, 10, RoundingMode.HALF_UP);
            default:
                return b;
        }
    }
}
