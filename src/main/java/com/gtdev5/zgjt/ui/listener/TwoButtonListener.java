/*
 * Pairs a confirm callback with a cancel callback, neither taking arguments.
 */
package com.gtdev5.zgjt.ui.listener;

public interface TwoButtonListener {
    void onConfirm();

    void onCancel();
}
