/*
 * Constants naming the target app's package, process and launcher activity, which the launcher
 * screen and the watchdog service use to detect and start that app.
 */
package com.renvenix.x431.common;

public class Parameters {

    public static final String package_name = "com.renvenix.x431.crp919bt";
    public static final String process_name = "com.renvenix.x431.crp919bt";
    public static final String launcher_activity = package_name + ".WelcomeActivity";


}
