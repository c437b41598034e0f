/*
 * Rewrites the field after each edit to its digits only, cut to the first four: "12a345" becomes
 * "1234", with the cursor at the end.
 */
package com.gtdev5.zgjt.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card's last-four field to at most four digits.
 */
public class FormatTextWatcher implements TextWatcher {
    private EditText editText;

    public FormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // setText fires this watcher again; this equality check ends that second pass without
        // another rewrite.
        if (!digits.equals(s.toString())) {
            editText.setText(digits);
            editText.setSelection(digits.length());
        }
    }
}
