package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;

import java.util.ArrayList;

/**
 * The fault codes of a fault code report.
 */
public class FaultCodeView extends FaultCodeListView {

    public FaultCodeView(Context context, ArrayList<BasicFaultCodeBean> codes, int repairType) {
        super(context, codes, repairType, false);
    }
}
