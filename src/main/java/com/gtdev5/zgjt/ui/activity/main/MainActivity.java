/*
 * Hosts the app's four main tabs and handles images picked for a collage. initView fills in
 * default VIP goods when the app config has none and puts the four fragments, with matching
 * titles, into a ViewPager. Each TabLayout tab gets a custom icon-and-text view whose look swaps
 * on selection. onActivityResult turns Matisse picks into file paths, fetches layout data for that
 * image count, caches it in SpUtils and starts MtpjEditActivity. When that editor returns 200, the
 * collage fragment reloads its photos.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.netbean.Gds;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.suggest.image.TabPagerAdapter;
import com.gtdev5.zgjt.ui.fragment.CollageFragment;
import com.gtdev5.zgjt.ui.fragment.MineFragment;
import com.gtdev5.zgjt.ui.fragment.ScreenshotFragment;
import com.gtdev5.zgjt.ui.fragment.ToolsFragment;
import com.zhihu.matisse.Matisse;
import com.zzn.geetolsdk.yuanlilib.http.HttpUtils;
import com.zzn.geetolsdk.yuanlilib.util.MsgLogger;
import com.zzn.geetolsdk.yuanlilib.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private Fragment shotFragment;
    private Fragment toolsFragment;
    private CollageFragment pieceFragment;
    private MineFragment mineFragment;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String result;
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //这里可做content类型
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        Log.e("LogUtils", "getLayoutID  ");
        return R.layout.activity_main2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("LogUtils", "onCreate  ");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        tabLayout = findViewById(R.id.main_tablayout);
        // initView uses these views, so it relies on this having run first.
        viewPager = findViewById(R.id.main_vp);
    }

    @Override
    protected void initView() {
        // Fallback goods for the config: four VIP plans with fixed names, prices and gids.
        List<Gds> list = new ArrayList<>();
        Gds gds = new Gds();
        gds.setName("一个月VIP");
        gds.setPrice("28");
        gds.setSelect(false);
        gds.setGid(364);
        list.add(gds);

        gds = new Gds();
        gds.setName("三个月VIP");
        gds.setPrice("48");
        gds.setSelect(false);
        gds.setGid(365);
        list.add(gds);

        gds = new Gds();
        gds.setName("一年VIP");
        gds.setPrice("68");
        gds.setSelect(false);
        gds.setGid(366);
        list.add(gds);

        gds = new Gds();
        gds.setName("终身VIP");
        gds.setPrice("98");
        gds.setSelect(false);
        gds.setGid(367);
        list.add(gds);


        UpdateBean bean = AppConfigManager.getInstance().getConfig();
        // The fallback is applied only when a config exists and its goods list is null or empty;
        // with no config nothing is set.
        if (bean != null) {
            if (bean.getGds() == null || bean.getGds().size() <= 0) {
                bean.setGds(list);
            }
        }

        shotFragment = new ScreenshotFragment();
        pieceFragment = new CollageFragment();
        toolsFragment = new ToolsFragment();
        mineFragment = new MineFragment();

        // fragments and titles are filled in the same order, so index i of titles names page i;
        // the tab loop below relies on that.
        fragments.add(shotFragment);
        fragments.add(pieceFragment);
        fragments.add(toolsFragment);
        fragments.add(mineFragment);

        titles.add("截图");
        titles.add("拼图");
        titles.add("工具箱");
        titles.add("我的");

        // A limit of 4 is above the three other pages, so every fragment stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt in the loop finds a tab
        // for each index.
        tabLayout.setupWithViewPager(viewPager);

        //去除滚动条
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Gives each tab the item_main_vp view. Tab 0 starts marked selected with its selected
        // icon and highlight colour; tabs 1 to 3 start with their unselected icon and grey text.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_vp);
            TextView itemText = tab.getCustomView().findViewById(R.id.item_main_vp_tv);
            itemText.setText(titles.get(i));
            switch (i) {
                case 0:
                    itemText.setSelected(true);
                    itemText.setTextColor(Color.parseColor("#ff508f"));
                    ((ImageView) tab.getCustomView().findViewById(R.id.item_main_vp_iv))
                            .setImageResource(R.mipmap.jietu1);
                    break;
                case 1:
                    itemText.setSelected(false);
                    itemText.setTextColor(Color.parseColor("#6b7d8a"));
                    ((ImageView) tab.getCustomView().findViewById(R.id.item_main_vp_iv)).setImageResource(R.mipmap.pintu0);
                    break;
                case 2:
                    itemText.setSelected(false);
                    itemText.setTextColor(Color.parseColor("#6b7d8a"));
                    ((ImageView) tab.getCustomView().findViewById(R.id.item_main_vp_iv))
                            .setImageResource(R.mipmap.gongju0);
                    break;
                case 3:
                    itemText.setSelected(false);
                    itemText.setTextColor(Color.parseColor("#6b7d8a"));
                    ((ImageView) tab.getCustomView().findViewById(R.id.item_main_vp_iv))
                            .setImageResource(R.mipmap.wode0);
                    break;
                default:
                    break;
            }
        }

        //tab条目的点击事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView itemText = tab.getCustomView().findViewById(R.id.item_main_vp_tv);
                itemText.setSelected(true);
                itemText.setTextColor(Color.parseColor("#fc4545"));
                ImageView iv = tab.getCustomView().findViewById(R.id.item_main_vp_iv);
                // Position 0 keeps this default icon; the switch changes it only for positions 1
                // to 3.
                int id = R.mipmap.jietu1;
                switch (tab.getPosition()) {
                    case 1:
                        id = R.mipmap.pintu1;
                        break;
                    case 2:
                        id = R.mipmap.gongju1;
                        break;
                    case 3:
                        id = R.mipmap.wode1;
                        // Each time position 3 is selected, the mine fragment also refreshes its
                        // views.
                        mineFragment.refreshViews();
                        break;
                }
                iv.setImageResource(id);

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView itemText = tab.getCustomView().findViewById(R.id.item_main_vp_tv);
                itemText.setSelected(false);
                itemText.setTextColor(Color.parseColor("#1c2a34"));
                ImageView iv = tab.getCustomView().findViewById(R.id.item_main_vp_iv);
                // Mirrors onTabSelected: it sets the icon back to its unselected form and the text
                // to the unselected colour.
                int id = R.mipmap.jietu0;
                switch (tab.getPosition()) {
                    case 1:
                        id = R.mipmap.pintu0;
                        break;
                    case 2:
                        id = R.mipmap.gongju0;
                        break;
                    case 3:
                        id = R.mipmap.wode0;
                        break;
                }
                iv.setImageResource(id);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 carries the images picked with Matisse.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            // Each picked uri becomes a path. A uri that getPathFromUri cannot resolve is left out.
            final ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                String path = getPathFromUri(MainActivity.this, selected.get(i));
                if (path != null) {
                    paths.add(path);
                }
            }
            // Fewer than two resolved paths shows a select-at-least-two-images toast and stops.
            // Picks whose paths could not be found do not count.
            if (paths.size() <= 1) {
                MsgLogger.showShort("最少选择两张图片!");
                return;
            }
            // The count query parameter is the number of resolved paths; for example, three images
            // ask for count=3.
            HttpUtils.request(getString(R.string.photo_server_url) + "/photo/PhotoInfo?count=" + paths.size(), null, new HttpUtils.Callback() {
                @Override
                public void onSuccess(String info) {
                    // The response is cached under a key holding the image count, e.g.
                    // model_data_3 for three images. Then the editor starts with the paths and
                    // request code 420.
                    SpUtils.getInstance().putString("model_data_" + paths.size(), info);
                    Intent intent = new Intent(MainActivity.this, MtpjEditActivity.class);
                    intent.putStringArrayListExtra("paths", paths);
                    if (paths.size() > 0) {
                        startActivityForResult(intent, 420);
                    }
                }

                // A failed request is ignored: no toast appears and the editor does not open.
                @Override
                public void onFailure(String s) {

                }
            });
        }

        // When the editor returns with result code 200, the collage fragment reloads its photos.
        if (requestCode == 420 && resultCode == 200) {
            pieceFragment.loadPhotos();
        }
    }
}
