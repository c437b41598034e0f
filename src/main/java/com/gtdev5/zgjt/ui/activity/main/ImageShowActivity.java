/*
 * Shows one image full screen. onCreate sets the layout, finds the ImageView, reads the filepath
 * extra and has Glide load that path into the view. A tap on the image closes the screen.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.zgjt.R;

public class ImageShowActivity extends Activity implements View.OnClickListener {

    private ImageView imageView;
    private String fileName;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Order matters: the view must exist and filePath must be read before loadImage runs.
        initViews();
        readIntent();
        loadImage();
    }

    protected int getLayoutId() {
        return R.layout.activity_imageshow;
    }

    protected void initViews() {
        imageView = findViewById(R.id.image_show_iv);
        imageView.setOnClickListener(this);
    }

    protected void loadImage() {
        Glide.with(this)
                .load(filePath)
                .into(imageView);
    }

    protected void readIntent() {
        Intent intent = getIntent();
        fileName = intent.getStringExtra("filename");
        filePath = intent.getStringExtra("filepath");
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
