package com.renvenix.x431pro.activity;

/**
 * The app's main state: whether a remote diagnosis runs.
 */
public class MainActivity {
    private static boolean remoteDiagRunning;

    public static void setRemoteDiagRunning(boolean running) {
        remoteDiagRunning = running;
    }
}
