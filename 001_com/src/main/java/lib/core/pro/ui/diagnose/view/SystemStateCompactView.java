package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * The systems of the report in the compact report style.
 */
public class SystemStateCompactView extends SystemStateView {

    public SystemStateCompactView(Context context, ArrayList<BasicSystemStatusBean> systems, int repairType, boolean showTranslation) {
        super(context, systems, repairType, showTranslation);
    }
}
