/*
 * Renders the home and add-address screens with native graphics, waits until each has loaded, and
 * saves a PNG of each window, borrowing AppTest.await for the waits.
 */
package com.example.vanchun.vanchundealder;

import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.example.vanchun.vanchundealder.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        Activity home = Robolectric.setupActivity(MainActivity.class);
        // Any bound tab counts as loaded, not a fixed number.
        AppTest.await(() -> ((ViewGroup) home.findViewById(R.id.view__recycler)).getChildCount() > 0);
        save(home, "home");
        Activity add = Robolectric.setupActivity(AddAddressActivity.class);
        AppTest.await(() -> ((TextView) add.findViewById(R.id.tv_paromt)).length() > 0);
        save(add, "add_address");
    }

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must exist or FileOutputStream throws; PNG is lossless, so quality 100
        // has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
    }
}
