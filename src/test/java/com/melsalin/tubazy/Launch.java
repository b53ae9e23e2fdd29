package com.melsalin.tubazy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (mvn test -Dtest=Launch): does the launcher's part, starting the manifest's launcher
 * activity, lets the splash run out, prints the loaded address and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // Frames are drawn as on a display, so the splash's fade runs and it removes itself.
        ShadowView.setUseRealDrawTraversals(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Uses whichever activity the manifest marks as launcher rather than naming a class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Five seconds is long enough for the splash to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Assumes the launcher activity is MainActivity; any other class makes this cast throw.
        System.out.println("Loaded: " + ((MainActivity) activity).binding.WebView.getUrl());
        View decor = activity.getWindow().getDecorView();
        // The decor view must be laid out, since createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
