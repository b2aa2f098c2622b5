/*
 * When started with the "path" extra set to "camera", it charges one use through
 * Photo2Sketch.countUse and starts the system capture intent. It then shows the thumbnail bitmap
 * that the result carries in its "data" extra.
 */
package com.melnerex.photo2sketch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melnerex.photo2sketch.Photo2Sketch;

/** Counts one camera use and shows the photo that the device's camera takes. */
public class CameraActivity extends Activity {
    private static final int TAKE_PHOTO = 1;
    private ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new ImageView(this);
        setContentView(photo);
        // The null check keeps a recreated activity, such as after rotation, from counting a
        // second use or opening the camera again.
        if (savedInstanceState == null && "camera".equals(getIntent().getStringExtra("path"))) {
            ((Photo2Sketch) getApplication()).countUse();
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            photo.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
        }
    }
}
