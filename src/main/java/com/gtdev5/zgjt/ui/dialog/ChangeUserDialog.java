/*
 * A TwoButtonDialog that closes itself after any registered click, calling the listener first so
 * that it still acts on the open dialog.
 */
package com.gtdev5.zgjt.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * 切换/编辑角色对话框，选中一项后关闭
 */
public class ChangeUserDialog extends TwoButtonDialog {

    public ChangeUserDialog(Context context, int layout, int[] clickIds) {
        super(context, layout, clickIds);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        dismiss();
    }
}
