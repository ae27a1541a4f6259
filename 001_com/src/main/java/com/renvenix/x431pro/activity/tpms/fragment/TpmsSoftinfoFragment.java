/*
 * Gives the tire-pressure diagnosis software page its title from the tire_pressure_diag string,
 * and unlike AboutFragment it overrides no selection value.
 */
package com.renvenix.x431pro.activity.tpms.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The tire-pressure diagnosis software page.
 */
public class TpmsSoftinfoFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.tire_pressure_diag);
    }
}
