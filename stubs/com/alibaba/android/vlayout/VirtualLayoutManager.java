/*
 * Stand-in for the vlayout library's layout manager (the library is not served): the sections
 * laid out one under another, as a vertical list.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
