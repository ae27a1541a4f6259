package com.renvenix.x431pro.activity.diagnose.fragment;

/**
 * The diagnose engine's list of ADAS systems.
 */
public class AdasSysListTopViewFragment extends SysListTopViewFragment {
}
