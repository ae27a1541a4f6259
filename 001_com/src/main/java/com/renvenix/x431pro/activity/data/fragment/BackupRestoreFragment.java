/*
 * Gives the backup and restore page its title and a fixed select-item value of 32.
 */
package com.renvenix.x431pro.activity.data.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The data backup page of the personal center.
 */
public class BackupRestoreFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_backup_restore);
    }

    @Override
    public int getSelectItem() {
        return 32;
    }
}
