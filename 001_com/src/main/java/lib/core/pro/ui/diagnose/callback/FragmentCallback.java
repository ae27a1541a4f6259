package lib.core.pro.ui.diagnose.callback;

/**
 * What the diagnosis pages ask of the screen that hosts them.
 */
public interface FragmentCallback {

    /** Action 1 closes the page that asks. */
    void onFragmentAction(int action);

    /** True while systems can be looked at but not entered. */
    boolean isEnterDisabled();
}
