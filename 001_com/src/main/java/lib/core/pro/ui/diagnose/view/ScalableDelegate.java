package lib.core.pro.ui.diagnose.view;

/**
 * A report section whose text follows the window's scale.
 */
public interface ScalableDelegate {
    void setScale(float scale);
}
