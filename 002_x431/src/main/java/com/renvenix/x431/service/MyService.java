/*
 * Watchdog service that keeps the target app running. onCreate registers a shutdown receiver and
 * starts a worker thread that calls isRunning every 5 s while ThreadTag is true. isRunning waits
 * 10 s on its first call, then scans the running processes for the target and, if none is found,
 * starts the target's launcher activity. ThreadTag is cleared by the shutdown broadcast or by
 * onDestroy; the loop then exits after its current sleep, and isRunning checks the flag again
 * before launching.
 */
package com.renvenix.x431.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.renvenix.x431.common.Parameters;

import java.util.List;

public class MyService extends Service {
    /**
     * Volatile because the worker thread reads it while the receiver and onDestroy write it on the
     * main thread.
     */
    public volatile boolean ThreadTag = true;
    /**
     * Only read and written by the worker thread, so it needs no synchronization.
     */
    private boolean isFirst = true;
    private static final String ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";

    private BroadcastReceiver shutdownBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_SHUTDOWN)) {
                ThreadTag = false;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHUTDOWN);
        registerReceiver(shutdownBroadcastReceiver, filter);
        // Called from onCreate, so each service instance starts one worker; repeated startService
        // calls reach onStartCommand and add no threads.
        MyThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker loop, which notices after its current sleep or check ends.
        unregisterReceiver(shutdownBroadcastReceiver);
        ThreadTag = false;
    }

    public void MyThread() {
        //开启线程1
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // With the 10 s first-call delay, the first check runs about 10 s after start and
                // then every 5 s plus the scan time.
                while (ThreadTag) {
                    isRunning();
                    SystemClock.sleep(5000);
                }

            }
        });

        //启动线程1
        t.start();
    }

    /**
     * Returns 1 if a process named after the target package is running, otherwise 0 whether or not
     * a launch was attempted.
     */
    public int isRunning() {
        if (isFirst) {
            SystemClock.sleep(10000);
            isFirst = false;
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcess = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcess) {
            // An app's default process takes its package name, so matching against package_name
            // finds the target's main process.
            if (info.processName.equals(Parameters.package_name)) {
                Log.d("mylauncher", "pad3在运行中...");
                return 1;
            }
        }
        // Checked again because a shutdown may arrive during the first-call sleep or the process
        // scan.
        if (ThreadTag) {
            Log.d("mylauncher", "pad3没在运行中，准备启动");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Parameters.package_name, Parameters.launcher_activity));
            // The explicit component picks the activity; the custom action is passed along for the
            // target to read.
            intent.setAction("MAX3.intent.action.CHECKAVAILABLESOFT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (ThreadTag) {
                    Log.d("mylauncher", "启动pad3");
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
