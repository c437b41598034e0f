/*
 * Shows the personal page: VIP status and expiry rows, a link to the user agreement page, the
 * about screen and a manual version check. initView fills the VIP texts from AppConfigManager,
 * hides both VIP rows and wires the click handlers. checkNewVersion asks HttpManager for the
 * latest version and shows a progress dialog that every result callback dismisses. When the server
 * reports a newer version, the answer goes to showUpdateDialog, whose update button opens the
 * download URL.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.constant.Constants;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.netbean.GetNewBean;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.ui.activity.other.BrowserActivity;
import com.gtdev5.zgjt.ui.activity.other.VipActivity;
import com.gtdev5.zgjt.ui.dialog.TwoButtonDialog;
import com.zzn.geetolsdk.yuanlilib.callback.BaseCallback;
import com.zzn.geetolsdk.yuanlilib.http.HttpManager;
import com.zzn.geetolsdk.yuanlilib.util.MsgLogger;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人页
 */
public class PersonActivity extends BaseActivity {

    @BindView(R.id.cl_vip_state)
    ConstraintLayout clVipState;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.cl_vip_time)
    ConstraintLayout clVipTime;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_user_doc)
    TextView tvUserDoc;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_check_new)
    TextView tvCheckNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initData() {
        setTitleText("");
    }

    /**
     * The branch depends on whether the stored VIP has expired: an expired VIP gets fixed texts,
     * and an active one shows the time string from getVip() in the expiry row.
     */
    @Override
    protected void initView() {
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        if (appConfigManager.isVipExpired()) {
            tvVipState.setText("");
            tvVipTime.setText("");
        } else {
            tvVipTime.setText(appConfigManager.getVip().getTime());
            tvVipState.setText("");
        }
        // Both VIP rows are hidden whatever the branch above chose, so the texts and the two VIP
        // click listeners below have no visible effect while these calls stay.
        clVipState.setVisibility(View.GONE);
        clVipTime.setVisibility(View.GONE);
        tvVipState.setOnClickListener(view ->
                startActivity(new Intent(context, VipActivity.class)));
        tvVipTime.setOnClickListener(view ->
                startActivity(new Intent(context, VipActivity.class)));
        tvUserDoc.setOnClickListener(view -> {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(Constants.EXTRA_TITLE, "");
            // The agreement address is the web_server_url string resource with "/xieyi.html"
            // appended, handed to BrowserActivity through the title and URL extras.
            intent.putExtra(Constants.EXTRA_URL, getString(R.string.web_server_url) + "/xieyi.html");
            startActivity(intent);
        });
        tvAbout.setOnClickListener(view -> startActivity(new Intent(context, AboutActivity.class)));
        tvCheckNew.setOnClickListener(view -> checkNewVersion());
    }

    /**
     * 检查新版本
     */
    private void checkNewVersion() {
        // A fresh dialog is built for each check; it is only shown in onBefore, once the request
        // actually starts.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("");
        // Each terminal callback (failure, error, success) dismisses the dialog before doing
        // anything else, so it does not stay on screen after the request ends.
        HttpManager.getInstance().getNewVersion(new BaseCallback<GetNewBean>() {
            @Override
            public void onBefore() {
                progressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressDialog.dismiss();
                MsgLogger.show("" + e.toString());
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                progressDialog.dismiss();
                MsgLogger.show("" + e.toString());
            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                progressDialog.dismiss();
                // All three checks must pass (HTTP success, a non-null body and the server's
                // issucc flag); otherwise only a generic message is shown.
                if (response.isSuccessful()
                        && getNewBean != null
                        && getNewBean.isIssucc()) {
                    // hasnew decides between offering the update and telling the user the app is
                    // already current.
                    if (getNewBean.isHasnew()) {
                        showUpdateDialog(getNewBean);
                    } else {
                        MsgLogger.show("已是最新版本");
                    }
                } else {
                    MsgLogger.show("");
                }
            }
        });
    }

    /**
     * 显示版本更新对话框
     */
    private void showUpdateDialog(GetNewBean getNewBean) {
        // The id array lists the two views that trigger the click listener below: the dismiss icon
        // and the update-now button.
        final TwoButtonDialog dialog = new TwoButtonDialog(context,
                R.layout.dialog_update_layout,
                new int[]{R.id.iv_dis,
                        R.id.bt_update_dialog_rightnow});
        dialog.show();
        // Concatenating with "" turns the version name into a string, so a null name is displayed
        // as the text "null".
        dialog.setText(R.id.iv_dialog_update_versionname, getNewBean.getVername() + "");
        dialog.setText(R.id.iv_dialog_update_context, getNewBean.getLog());
        dialog.setOnDialogClickListener(new TwoButtonDialog.OnDialogClickListener() {
            @Override
            public void onClick(TwoButtonDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_dis:
                        dialog.dismiss();
                        break;
                    // The update button opens the download URL but does not dismiss the dialog, so
                    // it stays open behind the opened page.
                    case R.id.bt_update_dialog_rightnow:
                        openUrl(getNewBean.getDownurl());
                        break;
                    default:
                        break;
                }
            }
        });
    }


}
