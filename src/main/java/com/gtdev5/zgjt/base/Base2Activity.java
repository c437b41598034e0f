/*
 * Gives activities a fixed start-up order: set the layout, then initViews, initData, loadData and
 * onSetup, where the last two are optional. context is assigned before initViews, so subclasses
 * can already use it there.
 */
package com.gtdev5.zgjt.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.gtdev5.zgjt.R;

public abstract class Base2Activity extends AppCompatActivity implements View.OnClickListener {
    public Context context;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void loadData() {
    }

    protected void onSetup() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        initViews();
        initData();
        loadData();
        onSetup();
    }

    public void setTitleText(String title) {
        // Requires the layout to contain iv_title_left and tv_title_tetxt. Tapping the left view
        // closes the activity.
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_tetxt)).setText(title);
    }
}
