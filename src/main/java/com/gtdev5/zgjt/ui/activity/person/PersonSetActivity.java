/*
 * Loads one stored person by the person_id extra, shows the name and avatar, lets the user replace
 * the avatar through an image pick, and writes both back on save. The image field carries the
 * avatar path from loading through picking to saving. initData must run before initView, because
 * loadPerson reaches showPerson, which writes into the views that initData looked up.
 */
package com.gtdev5.zgjt.ui.activity.person;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.ShopUserBean;

/**
 * Edits the name and avatar of the person of person_id and hands RESULT_OK back on save.
 * ZfbPersonSetActivity overrides only the two DAO methods.
 */
public class PersonSetActivity extends BaseActivity {
    private static final int PICK_AVATAR = 1;
    protected long personId;
    private EditText nameInput;
    private ImageView avatarView;
    /**
     * Current avatar path: set by showPerson, replaced by a successful pick, and written out
     * unchanged on save.
     */
    private String image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_set;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.userset));
        nameInput = findViewById(R.id.et_person_name);
        avatarView = findViewById(R.id.iv_person_avatar);
        findViewById(R.id.ll_person_avatar).setOnClickListener(view -> pickImage(PICK_AVATAR));
        findViewById(R.id.bt_person_save).setOnClickListener(view -> {
            // The typed name and the image field are stored before the result is set, so they are
            // in the table by the time RESULT_OK reaches the caller.
            savePerson(nameInput.getText().toString(), image);
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initView() {
        personId = getIntent().getLongExtra("person_id", -1);
        loadPerson();
    }

    protected void showPerson(String name, String image) {
        this.image = image;
        nameInput.setText(name);
        loadImage(avatarView, image);
    }

    protected void loadPerson() {
        ShopUserBean bean = getDaoSession().getShopUserBeanDao().load(personId);
        showPerson(bean.getName(), bean.getImage());
    }

    protected void savePerson(String name, String image) {
        ShopUserBean bean = getDaoSession().getShopUserBeanDao().load(personId);
        bean.setName(name);
        bean.setImage(image);
        getDaoSession().getShopUserBeanDao().update(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the previous avatar in place.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null) {
            image = getPathFromUri(data);
            loadImage(avatarView, image);
        }
    }
}
