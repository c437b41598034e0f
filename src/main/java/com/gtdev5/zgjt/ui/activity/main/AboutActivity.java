/*
 * Shows the about screen. It has a fixed version label, a help link that opens a web page in
 * BrowserActivity, a link that opens SuggestListActivity, and a customer-service line built from
 * ContactUtils and AppConfigManager.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.constant.Constants;
import com.gtdev5.zgjt.suggest.SuggestListActivity;
import com.gtdev5.zgjt.ui.activity.other.BrowserActivity;
import com.zzn.geetolsdk.yuanlilib.util.ContactUtils;

public class AboutActivity extends BaseActivity {

    private TextView versionText;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_check_new)
    TextView tvCheckNew;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        setTitleText("关于");
        setHomeStatusBar();
        // versionText is found here and filled in initView, so initView must run after this.
        versionText = findViewById(R.id.tv_versionname);
        tvAbout.setOnClickListener((v) -> {
            Intent intent = new Intent(context, BrowserActivity.class);
            // The help address is the web_server_url string with the help page name appended.
            intent.putExtra(Constants.EXTRA_URL, getString(R.string.web_server_url) + "/使用帮助.html");
            intent.putExtra(Constants.EXTRA_TITLE, "帮助");
            startActivity(intent);
        });
        tvCheckNew.setOnClickListener((view) -> startActivity(new Intent(context, SuggestListActivity.class)));
        // A null contact number hides the line. Otherwise the line joins the contact label and the
        // number; if that throws, the stack trace is printed and the text from the layout stays.
        if (ContactUtils.getContact().getNum() == null) {
            tvContact.setVisibility(View.GONE);
        } else {
            try {
                tvContact.setText("联系客服" + AppConfigManager.getInstance().getContractText() + ":" + ContactUtils.getContact().getNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        String versionStr = "当前版本 " + "3.1";
        versionText.setText(versionStr);
    }
}
