/*
 * Lists the image files saved in the 任意截图 folder on external storage as a three-column grid. A tap
 * opens the image in ImageShowActivity, or deletes the file when manage mode is on. loadPhotos
 * rebuilds the shared photos list and creates the adapter on its first call, so it must run before
 * anything touches photoAdapter. The manage button flips the adapter's managing flag, which the
 * item click reads. The make button checks storage permission, asks for it with request code 1011
 * when it is missing, and opens the Matisse picker; onRequestPermissionsResult opens the picker
 * once the grant arrives.
 */
package com.gtdev5.zgjt.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.MinePhotoAdapter;
import com.gtdev5.zgjt.bean.MineVideoPhotoBean;
import com.gtdev5.zgjt.ui.activity.main.ImageShowActivity;
import com.gtdev5.zgjt.util.FileUtils;
import com.gtdev5.zgjt.util.ItemSpaceDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼图列表：展示已保存的截图
 */
public class CollageFragment extends Fragment implements View.OnClickListener {


    private View rootView;
    private TextView madePinTu;
    private TextView manage;
    private RecyclerView photoList;
    private ImageView emptyview;
    private MinePhotoAdapter photoAdapter;
    /**
     * Filled in place by loadPhotos; the same list object is handed to the adapter when the
     * adapter is created, so later reloads only clear, refill and notify.
     */
    private ArrayList<MineVideoPhotoBean> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pintu, null, false);

        photoList = rootView.findViewById(R.id.pintu_recycle);
        manage = rootView.findViewById(R.id.pintu_manage);
        madePinTu = rootView.findViewById(R.id.madepintu_tv);
        emptyview = rootView.findViewById(R.id.pintu_nothing);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        photoList.setLayoutManager(linearLayoutManager);

        //创建网格LayoutManager，每行3列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // This grid replaces the horizontal manager set just above, so items show three per row.
        photoList.setLayoutManager(gridLayoutManager);
        //设置ItemDecoration
        photoList.addItemDecoration(new ItemSpaceDecoration(0, 0));
        manage.setOnClickListener(this);
        madePinTu.setOnClickListener(this);
        loadPhotos();
        // Registered after loadPhotos because that call creates photoAdapter; position indexes the
        // adapter's data, which mirrors photos.
        photoAdapter.setOnItemClickListener((view, position) -> {
            if (photoAdapter.isManaging()) {
                // In manage mode a tap deletes the file behind the item and reloads the folder, so
                // the grid and the empty view match the disk again.
                FileUtils.deleteFile(new File(photoAdapter.getData().get(position).getFileLocalPath()));
                loadPhotos();
            } else {
                Intent intent = new Intent();
                // ImageShowActivity receives the absolute path and the bare file name under these
                // two keys.
                intent.putExtra("filepath", photoAdapter.getData().get(position).getFileLocalPath());
                intent.putExtra("filename", photoAdapter.getData().get(position).getFileName());
                intent.setClass(getActivity(), ImageShowActivity.class);
                startActivity(intent);
            }

        });
        return rootView;
    }

    public void loadPhotos() {
        photos.clear();
        // Every file the folder lists becomes an entry with its absolute path, its name and false
        // as the third constructor argument.
        List<File> photoFiles = FileUtils.listFiles(Environment.getExternalStorageDirectory().getPath() + "/任意截图/");
        for (int i = 0; i < photoFiles.size(); i++) {
            photos.add(new MineVideoPhotoBean(photoFiles.get(i).getAbsolutePath(), photoFiles.get(i).getName(), false));
        }
        // The first call builds the adapter and attaches it; later calls only notify, since the
        // adapter was given the photos list.
        if (photoAdapter == null) {
            photoAdapter = new MinePhotoAdapter(photos, getContext());
            photoList.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        // The empty view shows only when the folder yielded no files.
        if (photos.size() <= 0) {
            emptyview.setVisibility(View.VISIBLE);
        } else {
            emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1011 is the code used by onClick and by the retry dialog below, so only those requests
        // are handled here.
        if (requestCode == 1011) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                // After a denial the dialog appears only when the system still allows a rationale;
                // otherwise nothing happens and the picker stays closed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(getActivity()).setMessage("请求权限失败")
                        .setPositiveButton("OK", (dialog, which) -> requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1011)).setNegativeButton("Cancel", null).create()
                        .show();
                }
            }
        }

    }

    public void openPhotoPicker() {
        // Allows every MIME type and numbered picks of at most nine items, and returns under
        // request code 101 to the host activity that Matisse was started from.
        Matisse.from(getActivity()).choose(MimeType.allOf()).countable(true).maxSelectable(9).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).forResult(101);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.madepintu_tv:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1011);

                }
                break;
            case R.id.pintu_manage:
                // The label shows what the next tap will do, so it is set from the mode being left
                // before the flag is inverted.
                if (photoAdapter.isManaging()) {
                    manage.setText("管理");
                } else {
                    manage.setText("取消");
                }
                photoAdapter.setManaging(!photoAdapter.isManaging());
                // Rebinds every item so each one renders in the new mode.
                photoAdapter.notifyDataSetChanged();
                break;

        }
    }
}
