/*
 * Shows a login screen whose title bar has a left and a right icon. Both icons send their clicks
 * to this activity, and either one just closes it.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.os.Bundle;
import android.view.View;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        setTitleBar(R.mipmap.ic_launcher_new,
                "登录",
                R.mipmap.ic_launcher_new, this, this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // Both title icons finish the activity; clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                finish();
                break;
        }
    }
}
