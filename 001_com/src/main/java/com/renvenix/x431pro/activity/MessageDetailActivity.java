/*
 * Hosts the message detail fragment in a common one-fragment layout, passes the launching intent's
 * extras to it as arguments, and uses the extras' "title" string as the screen title when it is
 * non-empty.
 */
package com.renvenix.x431pro.activity;

import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.mine.MyMessageDetailFragment;

import app.core.diag.util.StringUtils;

public class MessageDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        Bundle mBundle = getIntent().getExtras();
        addFragment(MyMessageDetailFragment.class.getName(), mBundle, false);
        String title = mBundle.getString("title", "");
        if (!StringUtils.isEmpty(title))
            setTitleText(title);
    }
}
