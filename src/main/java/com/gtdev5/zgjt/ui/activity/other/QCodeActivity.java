/*
 * Encodes the entered text as a 400 by 400 QR code when the make button is pressed, and shows it.
 * Empty text and encoding errors only produce a toast.
 */
package com.gtdev5.zgjt.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.base.BaseActivity;

import java.util.Collections;

/**
 * Turns the text typed into a QR code image.
 */
public class QCodeActivity extends BaseActivity {
    private static final int SIZE = 400;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qcode;
    }

    @Override
    protected void initData() {
        setTitleText("二维码");
    }

    @Override
    protected void initView() {
        EditText input = findViewById(R.id.et_qcode_text);
        ImageView image = findViewById(R.id.iv_qcode);
        findViewById(R.id.bt_qcode_make).setOnClickListener(view -> {
            String text = input.getText().toString();
            // Stops before encoding, so the writer never receives an empty string.
            if (text.isEmpty()) {
                showToast("请输入文字");
                return;
            }
            try {
                // The UTF-8 hint lets Chinese and other non-Latin text be encoded; without it, the
                // writer uses its default charset.
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                        Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                int[] pixels = new int[SIZE * SIZE];
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        // Row-major fill: module (x, y) goes to index y * 400 + x, black for set
                        // modules and white otherwise.
                        pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                // A stride of SIZE matches the row-major order of pixels.
                bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
                image.setImageBitmap(bitmap);
            } catch (WriterException e) {
                showToast("生成失败");
            }
        });
    }
}
