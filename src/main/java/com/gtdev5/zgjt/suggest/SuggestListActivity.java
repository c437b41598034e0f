/*
 * Lets the user pick one of four feedback kinds, type text and attach pictures, then sends
 * everything through FeedbackManager and lists past feedback below. initData builds the three
 * adapters and initView attaches them, so initView must run after initData. The history is fetched
 * when the view is set up and again after each successful send.
 */
package com.gtdev5.zgjt.suggest;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.suggest.bean.ImageBean;
import com.gtdev5.zgjt.suggest.image.ImageAdapter;
import com.gtdev5.zgjt.suggest.image.ImagePickerAdapter;
import com.gtdev5.zgjt.suggest.image.TypeTabAdapter;
import com.gtdev5.zgjt.suggest.photo.PhotoPickerHelper;
import com.zhihu.matisse.Matisse;
import com.zzn.geetolsdk.yuanlilib.http.FeedbackManager;
import com.zzn.geetolsdk.yuanlilib.http.FeedbackManager.Feedback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈: sends feedback of a chosen kind with a text and a few images, and lists what was sent.
 */
public class SuggestListActivity extends BaseActivity {

    /**
     * Caps the picked images, and also sets the column count of each sent item's image grid.
     */
    private static final int MAX_IMAGES = 3;
    private static final int PERMISSION_CODE = 1201;
    private static final int PICK_CODE = 1202;

    private EditText etContent;
    private TypeTabAdapter typeAdapter;
    private ImagePickerAdapter imageAdapter;
    private BaseQuickAdapter<Feedback, BaseViewHolder> suggestAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_list;
    }

    @Override
    protected void initData() {
        setTitleText("意见反馈");
        typeAdapter = new TypeTabAdapter(Arrays.asList("功能建议", "使用问题", "内容问题", "其他"));
        // Only moves the highlight. The selected kind is read back from the adapter at send time.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> typeAdapter.setSelectedIndex(position));
        imageAdapter = new ImagePickerAdapter(context, MAX_IMAGES, null, new ImagePickerAdapter.ImageActionListener() {
            @Override
            public void onItemClick(int pos) {
            }

            @Override
            public void onAddClick(int remain) {
                // Passes on how many more images the adapter still allows. The picked result
                // arrives in onActivityResult under PICK_CODE.
                PhotoPickerHelper.pickPhotos(activity, remain, PERMISSION_CODE, PICK_CODE);
            }
        });
        suggestAdapter = new BaseQuickAdapter<Feedback, BaseViewHolder>(R.layout.su_item_suggest, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Feedback item) {
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_content, item.getContent());
                // Wraps each path of the sent feedback so the nested ImageAdapter can show it.
                List<ImageBean> images = new ArrayList<>();
                for (String path : item.getImages()) {
                    images.add(new ImageBean(path));
                }
                RecyclerView rvImage = helper.getView(R.id.rv_item_image);
                // The layout manager and adapter are replaced on every bind, so a recycled row
                // never keeps the previous item's images.
                rvImage.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGES));
                rvImage.setAdapter(new ImageAdapter(images));
            }
        };
    }

    @Override
    protected void initView() {
        RecyclerView rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new GridLayoutManager(context, 2));
        rvType.setAdapter(typeAdapter);
        RecyclerView rvImage = findViewById(R.id.rv_image);
        // Four columns for the pictures being attached, against MAX_IMAGES columns in the sent
        // items.
        rvImage.setLayoutManager(new GridLayoutManager(context, 4));
        rvImage.setAdapter(imageAdapter);
        RecyclerView rvSuggest = findViewById(R.id.rv_suggest);
        rvSuggest.setLayoutManager(new LinearLayoutManager(context));
        rvSuggest.setAdapter(suggestAdapter);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_commit).setOnClickListener(v -> commit());
        FeedbackManager.getList(list -> suggestAdapter.setNewData(list));
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        // Sends whatever the type tabs and image adapter hold at this moment. The form is reset
        // only inside the success callback.
        FeedbackManager.send(typeAdapter.getSelectedType(), content, imageAdapter.getImages(), feedback -> {
            showToast("提交成功");
            etContent.setText("");
            // Clears the list getImages returns and redraws the grid, so the next feedback starts
            // with no pictures.
            imageAdapter.getImages().clear();
            imageAdapter.notifyDataSetChanged();
            // Reloads the history so the new entry appears.
            FeedbackManager.getList(list -> suggestAdapter.setNewData(list));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, changes nothing.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            List<String> paths = new ArrayList<>();
            for (Uri uri : Matisse.obtainResult(data)) {
                // Keeps each chosen uri as text before handing the batch to the adapter.
                paths.add(uri.toString());
            }
            imageAdapter.addImages(paths);
        }
    }
}
