/*
 * Checks that MyService starts the target app only while the target's process is missing from the
 * running-process list, and that a shutdown broadcast stops that watch. setRunningProcess sets
 * what the ActivityManager reports. Starts are collected with MainActivityTest.nextStarted because
 * the service issues them off the main thread.
 */
package com.renvenix.x431.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.renvenix.x431.common.Parameters;
import com.renvenix.x431.crp919btlauncher.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    /**
     * The ActivityManager's process list is replaced, not added to, so only this single process
     * name is reported as running.
     */
    private static void setRunningProcess(String name) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void startsTheTargetWhenItsProcessIsNotRunning() throws Exception {
        setRunningProcess("some.other.app");
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        Intent intent = MainActivityTest.nextStarted();
        // The service is destroyed before the asserts, so its watch stops even when an assert
        // fails.
        controller.destroy();
        assertNotNull(intent);
        assertEquals("MAX3.intent.action.CHECKAVAILABLESOFT", intent.getAction());
        assertEquals(Parameters.package_name, intent.getComponent().getPackageName());
        assertEquals(Parameters.launcher_activity, intent.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void leavesARunningTargetAlone() throws Exception {
        setRunningProcess(Parameters.process_name);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        // isRunning reports 1 here because the target's process name is in the list; no start is
        // expected, and the check waits the full two seconds.
        assertEquals(1, controller.get().isRunning());
        assertNull(MainActivityTest.nextStarted());
        controller.destroy();
    }

    @Test
    public void shutdownBroadcastStopsTheWatch() throws Exception {
        setRunningProcess("some.other.app");
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        controller.get().sendBroadcast(new Intent("android.intent.action.ACTION_SHUTDOWN"));
        // The looper idle delivers the broadcast, and the 100 ms sleep lets the watching thread
        // see it. Clearing the queue drops any start issued before the stop, so only later starts
        // would fail the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Thread.sleep(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(0, controller.get().isRunning());
        assertNull(MainActivityTest.nextStarted());
        controller.destroy();
    }
}
