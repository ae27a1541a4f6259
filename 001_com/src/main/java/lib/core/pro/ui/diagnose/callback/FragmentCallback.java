package lib.core.pro.ui.diagnose.callback;

import com.renvenix.x431pro.module.diagnose.model.RemoteDiagRunningInfo;

/**
 * What the diagnosis pages ask of the screen that hosts them.
 */
public interface FragmentCallback {

    /** Told which title-bar menu the user chose. */
    interface OnMenuOnClickListener {
        void onMenuClick(int menu);
    }

    /** Action 1 closes the page that asks. */
    void onFragmentAction(int action);

    /** True while systems can be looked at but not entered. */
    boolean isEnterDisabled();

    /** The remote diagnosis that runs, or null. */
    RemoteDiagRunningInfo getRemoteDiagRunningInfo();

    void setReportListener(ReportSpeechListener listener);

    void setMenuClickListener(OnMenuOnClickListener listener);
}
