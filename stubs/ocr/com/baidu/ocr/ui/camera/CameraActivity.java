package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Baidu OCR UI module's com.baidu.ocr.ui.camera.CameraActivity, the camera screen
 * that takes the picture of a card. There is no camera on this machine: the picture is the image
 * file named by the system property {@value #PICTURE_PROPERTY}. It is copied to the requested
 * "outputFilePath" and the screen returns RESULT_OK with the requested "contentType"; with no
 * picture set (or one that cannot be copied) it returns RESULT_CANCELED, as when the user backs
 * out. The "nativeToken" and "nativeEnable" extras (on-device quality checks of the shot) have
 * nothing to act on here.
 */
public class CameraActivity extends Activity {

    /** System property naming the image file that stands for the shot. */
    public static final String PICTURE_PROPERTY = "ocr.camera.picture";

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = System.getProperty(PICTURE_PROPERTY);
        if (picture == null) {
            setResult(RESULT_CANCELED);
        } else {
            try (InputStream in = new FileInputStream(picture);
                 OutputStream out = new FileOutputStream(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                Intent data = new Intent();
                data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
                setResult(RESULT_OK, data);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
