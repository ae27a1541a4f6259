/*
 * Full-screen launcher screen that waits for a target app to be installed and then keeps bringing
 * it to the front. onCreate registers a shutdown receiver and starts a background thread that
 * checks the installed-package list every 1.5 s, launching the target's launcher activity once it
 * appears; below Android 6.0 it also starts MyService. onResume relaunches the target on every
 * resume after the first unless a shutdown broadcast has arrived. The back key is swallowed so it
 * cannot close this screen, and onDestroy ends the polling loop and unregisters the receiver from
 * onCreate.
 */
package com.renvenix.x431.crp919btlauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.renvenix.x431.common.Parameters;
import com.renvenix.x431.pad3launcher.R;
import com.renvenix.x431.service.LogUtils;
import com.renvenix.x431.service.MyService;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    private static final String ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";

    /**
     * Written by the polling thread and by onDestroy on the main thread, so it is volatile for the
     * loop to see the change.
     */
    private volatile boolean isInstallXgapp = true;
    /**
     * False until the first onResume, so the resume that follows onCreate does not launch the
     * target; the polling thread handles that first launch instead.
     */
    private boolean isStartApp;
    /**
     * Once set by the shutdown receiver it stays true, so no later onResume relaunches the target
     * during shutdown.
     */
    private boolean isShutDown;
    /**
     * Only assigned below API 23; the receiver stops the service under the same version check.
     */
    private Intent intent_service;

    private BroadcastReceiver shutdownBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_SHUTDOWN)) {
                isShutDown = true;
                // The service is only started below API 23, so only then is there one to stop
                // before it restarts the target during shutdown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                stopService(intent_service);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires requestWindowFeature before setContentView, so these two calls must
        // stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        LogUtils.d("启动onCreate");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHUTDOWN);
        // Must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(shutdownBroadcastReceiver, filter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks every 1.5 s. The loop ends after the package is found and a launch is
                // attempted, even if that launch threw ActivityNotFoundException, or once the
                // activity is destroyed.
                while (isInstallXgapp) {
                    if (isAppInstalled(MainActivity.this, Parameters.package_name)) {
                        LogUtils.d("检测到已安装");
                        Intent intent = new Intent();
                        // An explicit component is used; launcher_activity is the package name
                        // plus ".WelcomeActivity".
                        intent.setClassName(Parameters.package_name, Parameters.launcher_activity);
                        try {
                            // Needed because the launch comes from a background thread and must
                            // open the target in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        isInstallXgapp = false;
                    } else {
                        LogUtils.d("检测中");
                    }
                    // The thread still sleeps once after the launch before it sees the cleared
                    // flag and exits.
                    SystemClock.sleep(1500);
                }
            }
        }).start();

        //6.0以下启动service
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent_service = new Intent(this, MyService.class);
            startService(intent_service);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartApp && !isShutDown) {
            Intent intent = new Intent();
            intent.setClassName(Parameters.package_name, Parameters.launcher_activity);
            try {
                // setFlags replaces all flags rather than adding them, so both flags are set
                // together here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                MainActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            isStartApp = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        isInstallXgapp = false;
        unregisterReceiver(shutdownBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * 判断一个app是否安装了
     */
    public boolean isAppInstalled(Context context, String packagename) {
        // Builds the name of every installed package and checks membership; with a null list the
        // result is false. Flag 0 asks for no extra package details.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> paklist = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                pName.add(pak.packageName);
            }
        }
        return pName.contains(packagename);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key; every other key returns false without passing to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
