/*
 * Base for the app's screens. onCreate inflates the subclass layout, opens one greenDAO session
 * shared by the whole process, locks portrait, binds views with ButterKnife, then runs initData
 * before initView. Screenshots: a save_btn click asks for a MediaProjection capture under request
 * code 10387, and onActivityResult saves the image through ScreenshotSaver or asks for storage
 * permission under code 1011, whose grant restarts the capture. VIP: checkFunctionVip shows a
 * VipDialog, buyVip pays through SdkManager, and updateVipState writes the new state to
 * AppConfigManager, SharedPreferences and EventBus while refreshing the static vip field that
 * onResume also reloads.
 */
package com.gtdev5.zgjt.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.app.BaseApplication;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.event.VipUpdateEvent;
import com.gtdev5.zgjt.suggest.photo.ScreenshotSaver;
import com.gtdev5.zgjt.ui.activity.person.PersonListActivity;
import com.gtdev5.zgjt.ui.activity.person.PersonSetActivity;
import com.gtdev5.zgjt.ui.activity.person.ZfbPersonSetActivity;
import com.gtdev5.zgjt.ui.dialog.ChangeUserDialog;
import com.gtdev5.zgjt.ui.dialog.TwoButtonDialog;
import com.gtdev5.zgjt.ui.dialog.VipDialog;
import com.gtdev5.zgjt.ui.listener.TwoButtonListener;
import com.gtdev5.zgjt.util.DensityUtil;
import com.gtdev5.zgjt.util.PermissionHelper;
import com.gtdev5.zgjt.util.SpUtil;
import com.zzn.geetolsdk.yuanlilib.beans.Swt;
import com.zzn.geetolsdk.yuanlilib.callback.PayCallback;
import com.zzn.geetolsdk.yuanlilib.util.CheckUtils;
import com.zzn.geetolsdk.yuanlilib.util.MsgLogger;
import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Subclasses supply a layout id plus initData and initView, and inherit the toast, title-bar,
 * picker, screenshot and VIP helpers below.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static int pendingCount = 0;
    /**
     * 要设置的目标dialog
     */
    private VipDialog vipDialog;
    /**
     * Notified after a successful payment in buyVip, and only when it is non-null.
     */
    private VipPaidCallback vipCallback;
    /**
     * 页面布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * Both fields are set to this in onCreate and stay null before that, so helpers such as
     * showToast must not run before onCreate.
     */
    public  Context context;
    public Activity activity;

    /**
     * Static, so every activity shares one session; getDaoSession returns null until the first
     * onCreate has run.
     */
    private static DaoSession daoSession;
    /**
     * Static snapshot of the VIP state, reloaded in onResume and after a purchase in
     * updateVipState.
     */
    public static Vip vip;

    /**
     * requestScreenshot checks for LOLLIPOP before calling this, because MediaProjectionManager
     * only exists from that API level.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    private Intent createCaptureIntent() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService
                (Context.
                        MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    public static DaoSession getDaoSession() {
        return daoSession;

    }

    // =======初始化数据库==================
    private void initDaoSession() {
         // Uses the application context so the database helper does not keep the first activity
         // alive; greenDAO's DevOpenHelper drops and recreates its tables on a schema upgrade.
         DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(getApplicationContext(), "user_shop.db", null);
          SQLiteDatabase db = openHelper.getWritableDatabase();
          DaoMaster daoMaster = new DaoMaster(db);
          daoSession = daoMaster.newSession();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and before any findViewById below,
        // or they would find no views.
        setContentView(getLayoutId());
        context = this;
        activity = this;
        // Applies the default colour first, so subclasses can replace it by calling
        // setStatusBarColor later in initView.
        setHomeStatusBar();
        // Only the first activity to start creates the session; later ones reuse the static one.
        if (daoSession == null) {
            initDaoSession();
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
        ButterKnife.bind(this);
        // initData runs before initView, so subclasses can build their views from data that is
        // already loaded.
        initData();
        initView();
        // The button is optional; any layout with a save_btn id gets the screenshot action without
        // further code.
        View save_btn = findViewById(R.id.save_btn);
        if (save_btn != null) {
            save_btn.setOnClickListener(v -> requestScreenshot());
        }
    }

    /**
     * 显示toast
     *
     * @param resId
     */
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 显示toast
     *
     * @param content
     */
    public void showToast(String content) {
        // Builds a toast from a custom layout placed 67dp above the bottom edge, converted to
        // pixels by DensityUtil.
        Toast toast = new Toast(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView textView = inflate.findViewById(R.id.toast_text);
        textView.setText(content);
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 67.0F));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }/**
     * 显示toast
     *
     * @param content
     */
    public void showLongToast(String content) {


        // A plain system toast, unlike the custom-layout one above.
        Toast.makeText(context,content,Toast.LENGTH_LONG).show();
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId    颜色资源ID
     * @param isDarkText 是否使用深色状态栏文字
     */
    protected void setStatusBarColor(int colorId, boolean isDarkText) {

        // Runs only above KITKAT (API 20 and up); older devices keep their default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(colorId), isDarkText);
        }
    }

    protected void setHomeStatusBar() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Default grey bar with light text, since false turns dark text off.
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.home_back_grey), false);
        }
    }

    /**
     * 设置状态栏颜色，状态栏文字不使用深色
     *
     * @param colorId
     */
    protected void setStatusBarColorRes(int colorId) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(colorId), false);
        }
    }

    /**
     * 加载图片
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        try {
            // A string that parses as an int, e.g. "2131230890", is loaded as a resource id. Null
            // or non-numeric input throws here and falls through to the catch, where a null or
            // empty string loads nothing and the view keeps its previous image.
            int integer = Integer.valueOf(imageUrl);
            Glide.with(context)
                    .load(integer).into(imageView);
        } catch (Exception e) {
            if (imageUrl != null && !imageUrl.equals("")) {
                Glide.with(context)
                        .load(imageUrl).into(imageView);
            }
        }
    }

    protected void selectPerson(ShopUserBean user, int result_code) {
        // With no current user the person list opens directly; otherwise the change-or-edit dialog
        // for that id is shown.
        if (user == null) {
            Intent intent_person = new Intent(activity, PersonListActivity.class);
            startActivityForResult(intent_person, result_code);
        } else {
            selectPersonById(user.get_id(), result_code, false);
        }
    }

    protected void selectPersonById(Long id, int result_code, boolean isZfbPerson) {

        // A null id also goes straight to the list and carries the flag only when isZfbPerson is
        // true.
        if (id == null) {
            Intent intent_person = new Intent(activity, PersonListActivity.class);
            if (isZfbPerson) {
                intent_person.putExtra("is_zfb_person_id", true);
            }
            startActivityForResult(intent_person, result_code);
        } else {
            // Both dialog choices start a screen for the same result_code, so the caller's
            // onActivityResult cannot tell them apart by request code.
            ChangeUserDialog dialog = new ChangeUserDialog(context, R.layout.dialog_change_user_layout,
                    new int[]{R.id.ll_group_changeuser, R.id.ll_group_edituser});
            dialog.setOnViewClickListener((dialog1, viewClick) -> {
                switch (viewClick.getId()) {
                    case R.id.ll_group_changeuser:
                        Intent intentPerson = new Intent(activity, PersonListActivity.class);
                        if (isZfbPerson) {
                            intentPerson.putExtra("is_zfb_person_id", true);
                        }
                        startActivityForResult(intentPerson, result_code);
                        break;
                    case R.id.ll_group_edituser:
                        // The intent starts with PersonSetActivity and its class is then reset by
                        // the flag; person_id tells the edit screen which record to load.
                        Intent intent_editperson = new Intent(activity, PersonSetActivity.class);
                        if (isZfbPerson) {
                            intent_editperson.setClass(activity,ZfbPersonSetActivity.class);
                            intent_editperson.putExtra("is_zfb_person_id", true);
                        }else {
                            intent_editperson.setClass(activity,PersonSetActivity.class);
                        }
                        intent_editperson.putExtra("person_id", id);
                        startActivityForResult(intent_editperson, result_code);
                        break;
                }
            });
            dialog.show();
            dialog.setText(R.id.textView15, getString(R.string.userset));
        }
    }


    public void setTitleBar(int iv_left, String title, int iv_right, View.OnClickListener title_left_click, View.OnClickListener title_right_click) {
        // Needs a view with id title whose children include the left icon, right icon and title
        // text; if any of these is missing the calls below fail.
        View titleView = findViewById(R.id.title);
        if (titleView != null) {
            ImageView iv_title_left = titleView.findViewById(R.id.iv_title_left);
            ImageView iv_title_right = titleView.findViewById(R.id.iv_title_right);
            TextView tv_title_text = titleView.findViewById(R.id.tv_title_tetxt);
            iv_title_left.setImageResource(iv_left);
            iv_title_right.setImageResource(iv_right);
            // The right icon is always made visible; passing 0 as iv_right clears its image but
            // leaves it clickable.
            iv_title_right.setVisibility(View.VISIBLE);
            tv_title_text.setText(title);
            iv_title_left.setOnClickListener(title_left_click);

            iv_title_right.setOnClickListener(title_right_click);
        } else {
            logError("当前activity布局中并未设置title(include)");
        }
    }

    public void setTitleWithRightText(String title_text, String right_text, View.OnClickListener title_right_click) {
        View title = findViewById(R.id.title);
        if (title != null) {
            ImageView iv_title_left = title.findViewById(R.id.iv_title_left);
            ImageView iv_title_right = title.findViewById(R.id.iv_title_right);
            TextView tv_title_text = title.findViewById(R.id.tv_title_tetxt);
            TextView tv_title_right = title.findViewById(R.id.tv_title_right);
            // The right icon is optional and hidden, but tv_title_right and the left icon must
            // exist.
            if (iv_title_right != null) {
                iv_title_right.setVisibility(View.GONE);
            }
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(right_text);
            if (tv_title_text != null) {
                tv_title_text.setText(title_text);
            }
            tv_title_right.setOnClickListener(title_right_click);
            //返回
            iv_title_left.setOnClickListener(v -> finish());
        } else {
            logError("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * Sets only the text and makes the left icon close the screen.
     */
    public void setTitleText(String title_text) {
        View title = findViewById(R.id.title);
        if (title != null) {
            ImageView iv_title_left = title.findViewById(R.id.iv_title_left);
            TextView tv_title_text = title.findViewById(R.id.tv_title_tetxt);
            //返回
            iv_title_left.setOnClickListener(v -> finish());

            tv_title_text.setText(title_text);
        } else {
            logError("当前activity布局中并未设置title(include)");
        }
    }

    public void logError(String content) {
        // Every error from these helpers is logged under the same fixed tag.
        Log.e("zeoy92", content);
    }

    public void showTwoButtonDialog(String title, String text, String buy, TwoButtonListener listener) {

        // listener must be non-null. OK calls onConfirm before dismissing, while cancel dismisses
        // first and then calls onCancel.
        TwoButtonDialog dialog = new TwoButtonDialog(context, R.layout.dialog_tip_2_bt_layout,
                new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok});
        dialog.setOnViewClickListener((dialog1, viewClick) -> {
            if (viewClick.getId() == R.id.dialog_bt_ok) {
                listener.onConfirm();
                dialog.dismiss();
            }
            if (viewClick.getId() == R.id.dialog_bt_dis) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_title, title);
        dialog.setText(R.id.dialog_tv_text, text);
        // The OK button's label is replaced with the buy text.
        dialog.setText(R.id.dialog_bt_ok, buy);

    }
    protected void showVipDialog(boolean cancelable,VipDialog.VipPayListener listener) {
        // When the global switch is on, nothing is shown and vipDialog keeps whatever it held
        // before.
        if (!BaseApplication.vipDialogDisabled) {
            vipDialog = new VipDialog(context,cancelable, listener);
            vipDialog.show();
        }
    }

    /**
     * 请求屏幕截图权限
     */
    public void requestScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The user's answer comes back in onActivityResult under code 10387.
            startActivityForResult(createCaptureIntent(), 10387);
        } else {
            MsgLogger.show("您目前没有权限开通截图功能，请换个手机试试!");
        }
    }

    public void pickImage(int code) {

        // The picker opens only when the storage check passes; the chosen image returns to
        // onActivityResult under the caller's code.
        if(PermissionHelper.checkStoragePermission(context)){
            // 激活系统图库，选择一张图片
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 开启一个带有返回值的Activity
            startActivityForResult(intent, code);
        }
    }

    /**
     * 将Uri转换为绝对路径
     */
    public String getPathFromUri(Intent intent) {
        // Reads the file path from the MediaStore DATA column of the first row; the intent must
        // carry a content Uri such as the one from pickImage.
        Uri uri = intent.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
        actualimagecursor.moveToFirst();
        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
        String img_path = actualimagecursor.getString(actual_image_column_index);
        actualimagecursor.close();
        return img_path;
    }

    /**
     * 打开url
     */
    public void openUrl(String url){
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        // Empty strings are ignored, so nothing is launched for them.
        if(content_url!=null&&!CheckUtils.isEmpty(url)) {
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted capture (RESULT_OK under 10387) is handled; if the user declines, nothing
        // happens.
        if (requestCode == 10387 && resultCode == RESULT_OK) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Files go into a folder on external storage, named by the current time in
                // milliseconds, e.g. <millis>.JPEG, so each capture gets its own name.
                String img_path = Environment.getExternalStorageDirectory() + "/任意截图/" +
                        System.currentTimeMillis() + ".JPEG";
                ScreenshotSaver saver = new ScreenshotSaver(this, resultCode, data, img_path);
                // The save button is hidden so it does not show up in the capture; the completion
                // callback shows it again.
                if (findViewById(R.id.save_btn) != null) {
                    findViewById(R.id.save_btn).setVisibility(View.GONE);
                }
                saver.saveScreenshot(() -> {
                    if (findViewById(R.id.save_btn) != null) {
                        findViewById(R.id.save_btn).setVisibility(View.VISIBLE);
                    }
                    Log.e("LogUtils", "fileName   " + img_path);
                    // The media scanner broadcast makes the new file appear in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse
                            ("file://" + img_path)));
                    MsgLogger.show("截图保存成功，请在相册中查看！");
                });
            } else {
                // The answer arrives in onRequestPermissionsResult under 1011, which starts the
                // capture again.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1011);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Under 1133, storage permission is requested again through PermissionHelper; a denial
            // shows a toast, and a permanent denial also opens the app settings.
            case 1133:
                PermissionHelper.requestPermissions(context,PermissionHelper.STORAGE_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String... permission) {
                        showToast("需要授予文件读取权限才能继续操作哦");
                    }

                    @Override
                    public void onDeniedForever(String... permission) {
                        showToast("需要授予文件读取权限才能继续操作哦");
                        PermissionHelper.goToAppSettings(context);
                    }
                });
                break;
        }


        // When 1011 is granted, a new capture intent is started, so the user has to confirm the
        // capture again.
        if (requestCode == 1011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(createCaptureIntent(), 10387);
            } else {
                // While the system still allows a rationale, the dialog's OK asks again under
                // 1011, which can repeat until the user grants or denies for good; after a
                // permanent denial nothing is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
                            .setMessage("请求权限失败")
                            .setPositiveButton("OK", (dialogInterface, i) -> {
                                String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(this, permission, 1011);
                            })
                            .setNegativeButton("Cancel", null)
                            .create().show();
                }
            }
        }
    }
    /**
     * 跳转购买会员
     */
    protected void buyVip(int gid){
        // With no network a toast is shown and no payment starts.
        if(CheckUtils.isNetworkConnected(context)) {
            HashMap<String, String> monitors = new HashMap<>();
            // The device ANDROID_ID is sent as Client_Id in the monitor map passed to the payment
            // call.
            monitors.put("Client_Id",  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            SdkManager.pay(gid,"zfb",null,monitors,new PayCallback() {
                @Override
                public void onSuccess() {
                    // vipPurchased must be set before updateVipState, because only then does it
                    // add time; the dialog and callback are handled after the state is saved.
                    BaseApplication.isTimedVip=false;
                    vipPurchased = true;
                    updateVipState(gid);
                    if(vipDialog!=null) {
                        vipDialog.dismiss();
                    }
                    if (vipCallback != null) {
                        vipCallback.onVipPaid();
                    }
                }
                @Override
                public void onFailure(int errorCode, Exception e) {

                }
            });
        }else {
            showToast("网络连接失败，请先开启网络");
        }
    }
    public interface VipPaidCallback {
        void onVipPaid();
    }

    /**
     * Once set to true by a payment it is never reset.
     */
    private boolean vipPurchased=false;

    /**
     * Goods whose name is not the fixed lifetime name have their value parsed as days, e.g. value
     * "30" adds 30 days and marks the VIP as timed; a non-numeric value throws. The lifetime goods
     * instead store a fixed marker string as the time.
     */
    protected void updateVipState(int gid){
        if(vipPurchased) {
            if (!SdkManager.getGoods(gid).getName().equals("终身VIP")) {
                int day = Integer.parseInt(SdkManager.getGoods(gid).getValue());
                Log.e("LogUtils","day  "+day);
                BaseApplication.isTimedVip=true;
                AppConfigManager.getInstance().addVipDays(day);
            } else {
                (AppConfigManager.getInstance()).getConfig().getVip().setTime("永久");
            }
        }
        // Marks the VIP as not expired, then saves the whole config.
        if ((AppConfigManager.getInstance())!=null&&((AppConfigManager.getInstance())).getVip()!=null){
            (AppConfigManager.getInstance()).getVip().setIsout(false);
        }
        (AppConfigManager.getInstance()).saveConfig((AppConfigManager.getInstance()).getConfig());
        // The snapshot is stored as JSON under "app_vip" and posted as a VipUpdateEvent so other
        // screens can refresh.
        vip = (AppConfigManager.getInstance()).getVip();
        Gson gson= new Gson();
        String v=gson.toJson(vip);
        SpUtil.putString(context, "app_vip",v);
        EventBus.getDefault().post(new VipUpdateEvent(vip));
    }

    @Override
    protected void onResume() {
        super.onResume();
        (AppConfigManager.getInstance()).isVipExpired();
        vip = (AppConfigManager.getInstance()).getVip();
        (AppConfigManager.getInstance()).isVipExpired();
        vip = (AppConfigManager.getInstance()).getVip();
    }


    public String getCallingActivityName() {
        String callingActivityName = null;
        // Non-null only when this screen was started with startActivityForResult. With package
        // "com.a" and class "com.a.activity.Main", the package is removed first, leaving
        // ".activity.Main", and the second replace returns "Main"; otherwise the result is null.
        ComponentName mComponentName = this.getCallingActivity();
        if (null != mComponentName) {
            String callingPackage = mComponentName.getPackageName();
            callingActivityName = mComponentName.getClassName().replace(callingPackage, "").replace(".activity.", "");
        }
        return callingActivityName;
    }

    protected void checkFunctionVip(){
        // If the switch with that fixed name has val1 0, the whole check is skipped and no dialog
        // is shown.
        for (int i = 0; i < SdkManager.getSwitches().size(); i++) {
            if (((Swt) SdkManager.getSwitches().get(i)).getName().equals("上线状态") && ((Swt) SdkManager.getSwitches()
                    .get(i))
                    .getVal1() == 0) {
                return;
            }
        }
        // A dialog appears only when the VIP has expired and the fun_id extra (-1 when absent)
        // marks a VIP function; it cannot be cancelled.
        if ((AppConfigManager.getInstance()).isVipExpired()) {
            if (FunctionAccessChecker.getInstance(context).isVipFunction((int) getIntent().getLongExtra("fun_id", -1))) {
                showVipDialog(false, new VipDialog.VipPayListener() {
                    @Override
                    public void onViewClick(VipDialog dialog, View view, int pos) {
                        switch (view.getId()) {
                            case R.id.bt_pay:
                                int gid=0;
                                // Without a config or goods list, positions 0 to 3 map to the
                                // fixed goods ids 364 to 367, and any other position leaves gid at
                                // 0.
                                if ((AppConfigManager.getInstance()).getConfig()==null|| (AppConfigManager.getInstance()).getConfig().getGds() == null) {
                                    switch (pos) {
                                        case 0:
                                            gid = 364;
                                            break;
                                        case 1:
                                            gid = 365;
                                            break;
                                        case 2:
                                            gid = 366;
                                            break;
                                        case 3:
                                            gid = 367;
                                            break;
                                    }
                                }
                                // A zero gid falls back to the goods list, e.g. pos 2 uses
                                // getGds().get(2).getGid(); this needs the config and goods list
                                // to exist.
                                buyVip(gid!=0?gid:((Gds) (AppConfigManager.getInstance()).getConfig().getGds().get(pos)).getGid());
                                break;
                            case R.id.iv_vipdialog_dis:
                                // Closing the dialog closes the screen, so the locked function
                                // cannot be used without paying.
                                finish();
                                break;
                        }
                    }
                });
            }
        }
    }
}
