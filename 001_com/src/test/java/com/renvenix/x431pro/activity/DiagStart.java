/*
 * Starts the local mail, message, certificate and report servers, writes their addresses into
 * app_settings, then opens the home screen through the launcher's intent. The manifest alias is
 * resolved to its target activity and printed before HomePageActivityNew is built with that same
 * intent. The test then walks the container's rows to print each tile title, prints the first
 * title button and draws the decor view into a PNG. NATIVE graphics mode is what makes the drawing
 * produce real pixels.
 */
package com.renvenix.x431pro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.CertServer;
import standin.MailServer;
import standin.MessagePushServer;
import standin.ReportServer;

/**
 * The diagnostic app's start (README): runs HomePageActivityNew in landscape as the launcher
 * starts it, prints the title and the tiles it shows, and saves target/home.png.
 * Not a unit test: surefire runs it only when -Dtest names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DiagStart {

    @Test
    public void start() throws Exception {
        // The servers the app talks to, as loopback stand-ins, and the settings that point at them.
        MailServer mail = new MailServer();
        MessagePushServer messages = new MessagePushServer();
        CertServer certificates = new CertServer();
        ReportServer reports = new ReportServer();
        // The preferences are committed before the activity is built, so the app reads these
        // addresses from its first screen on.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit()
                .putString("mail_service_url", mail.url())
                .putString("sysAppMessagePushService", messages.url())
                .putString("cert_service_url", certificates.base())
                .putString("report_service_url", reports.base()).commit();
        System.out.println("Stand-ins: mail " + mail.url() + ", messages " + messages.url()
                + ", certificates " + certificates.base() + ", reports " + reports.base());
        // The launcher starts this component; the manifest's alias makes it the home screen.
        Intent welcome = new Intent("MAX3.intent.action.CHECKAVAILABLESOFT")
                .setClassName("com.renvenix.x431.crp919bt", "com.renvenix.x431.crp919bt.WelcomeActivity");
        // getActivityInfo throws NameNotFoundException if the manifest has no such component;
        // targetActivity is set only on an alias.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(welcome.getComponent(), 0);
        System.out.println("Launcher target " + welcome.getComponent().flattenToShortString() + " opens " + target.targetActivity);
        // setup runs create, start, resume and makes the window visible, so the views are laid out
        // before they are read and drawn.
        HomePageActivityNew home = Robolectric.buildActivity(HomePageActivityNew.class, welcome).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName() + " \"" + home.getTitle() + "\"");
        ViewGroup container = (ViewGroup) home.findViewById(R.id.container);
        // Each container child is a row of tiles, and each tile holds a tv_home_item_title view.
        for (int r = 0; r < container.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) container.getChildAt(r);
            StringBuilder line = new StringBuilder("Row " + (r + 1) + ":");
            for (int t = 0; t < row.getChildCount(); t++) {
                line.append(" [").append(((TextView) row.getChildAt(t).findViewById(R.id.tv_home_item_title)).getText()).append("]");
            }
            System.out.println(line);
        }
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.layout_title_buttons);
        System.out.println("Title button: " + ((TextView) buttons.getChildAt(0)).getText());
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the printed location assumes that is
        // the module directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: 001_com/target/home.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
