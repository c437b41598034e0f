/*
 * Shows the people of one of two tables, picked by the is_zfb_person_id extra, as avatar-and-name
 * rows. initData reads the flag, initView builds the adapter and the tap handling, and onResume
 * fills the adapter, so initView has to have run before the first resume. Alipay rows are copied
 * into ShopUserBean objects so that one adapter type serves both tables. What a tap does depends
 * on whether a caller is waiting for a result.
 */
package com.gtdev5.zgjt.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.ZfbShopUserBean;
import com.gtdev5.zgjt.dao.DaoManager;

/**
 * Lists the chat persons (the Alipay persons with is_zfb_person_id). Started for a result, a tap
 * hands the person's id back as person_id; otherwise it opens the person for editing.
 */
public class PersonListActivity extends BaseActivity {
    /**
     * Chooses both the table onResume reads and the editor a tap opens; it is false when the extra
     * is absent.
     */
    private boolean isZfb;
    private ArrayAdapter<ShopUserBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initData() {
        setTitleText("角色库");
        isZfb = getIntent().getBooleanExtra("is_zfb_person_id", false);
    }

    @Override
    protected void initView() {
        // Rows are bound by hand because the stock ArrayAdapter only fills a single TextView; a
        // recycled convertView is reused and a row is inflated only when it is null.
        adapter = new ArrayAdapter<ShopUserBean>(context, R.layout.item_person) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_person, parent, false);
                }
                ShopUserBean bean = getItem(position);
                loadImage(convertView.findViewById(R.id.iv_person_avatar), bean.getImage());
                ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(bean.getName());
                return convertView;
            }
        };
        ListView listView = findViewById(R.id.lv_person);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The id is a key of whichever table is shown, so the same number names a different
            // person depending on isZfb.
            Long personId = adapter.getItem(position).get_id();
            // getCallingActivity is non-null only when this screen was started for a result, which
            // tells a picking launch apart from plain browsing.
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, new Intent().putExtra("person_id", personId));
                finish();
            } else {
                Intent intent = new Intent(context, isZfb ? ZfbPersonSetActivity.class : PersonSetActivity.class);
                startActivity(intent.putExtra("person_id", personId));
            }
        });
    }

    /** Reloads on every resume, so a person edited in PersonSetActivity shows up on return. */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.clear();
        if (isZfb) {
            // Only id, name and image are carried over into the ShopUserBean the adapter expects.
            for (ZfbShopUserBean bean : getDaoSession().getZfbShopUserBeanDao().loadAll()) {
                adapter.add(new ShopUserBean(bean.get_id(), bean.getName(), bean.getImage()));
            }
        } else {
            adapter.addAll(DaoManager.getShopUsers());
        }
    }
}
