/*
 * Stand-in for the device control service's listener interface (a device API, not rebuilt here):
 * told the outcome of a shell command.
 */
package com.dyinterface.control;

public interface DyListerner {
    void onUpdate(String command, String output);
}
