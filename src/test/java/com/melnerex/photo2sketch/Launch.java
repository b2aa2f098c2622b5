/*
 * Renders the launched home screen to a PNG. The qualifier makes the window 1800dp tall, the decor
 * view is drawn onto a bitmap of its own laid-out size, and the bitmap is written out as PNG.
 */
package com.melnerex.photo2sketch;

import android.graphics.Bitmap;
import android.view.View;

import com.melnerex.photo2sketch.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of starting the app: launches MainActivity and writes a picture of its screen, tall enough to hold the whole home screen, to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1800dp")
public class Launch {
    @Test
    public void start() throws Exception {
        // setupActivity takes the activity through create, start and resume, so the decor view is
        // laid out and has a width and height.
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        // Bitmap.compress ignores the quality value for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
