/*
 * Drives MainActivity under Robolectric with native graphics and prints what a person would see at
 * start-up. It prints the window's full-screen flag and the logo's visibility. It then asks
 * isAppInstalled about the target package before and after MainActivityTest.installTarget, and
 * waits through MainActivityTest.nextStarted for the start the activity's background polling
 * issues once the package appears. Last, it draws the decor view into a bitmap and writes it as a
 * PNG.
 */
package com.renvenix.x431.crp919btlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The launcher's start (README): runs MainActivity as the device would, with the diagnostic app
 * installed, prints what the screen shows and what it launched, and saves target/launcher.png.
 * Not a unit test: surefire runs it only when -Dtest names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName()
                + ", full screen: " + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                + ", logo shown: " + (activity.findViewById(com.renvenix.x431.pad3launcher.R.id.logo).getVisibility() == View.VISIBLE));
        // Nothing is installed yet, so this line shows the state the activity starts from; the
        // second print after installTarget shows the change its polling reacts to.
        System.out.println("Target installed: " + activity.isAppInstalled(activity, "com.renvenix.x431.crp919bt"));
        MainActivityTest.installTarget();
        System.out.println("Target installed: " + activity.isAppInstalled(activity, "com.renvenix.x431.crp919bt"));
        // The start comes from a background thread, so it is waited for here and not read at once;
        // null after two seconds prints "nothing".
        Intent launched = MainActivityTest.nextStarted();
        System.out.println("Launched: " + (launched == null ? "nothing" : launched.getComponent().flattenToShortString()
                + " (new task: " + ((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) + ")"));
        // Bitmap.createBitmap throws on a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap instead of failing the run.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which the printed path takes to be the
        // 002_x431 module; a missing target folder makes FileOutputStream throw.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: 002_x431/target/launcher.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        shadowOf(activity).getNextStartedActivity();
    }
}
