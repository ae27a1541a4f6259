package app.platform.main.model.tools;

/**
 * One entry of the tool box: its title and icon.
 */
public class ToolItem {
    public final int titleId;
    public final int iconId;

    public ToolItem(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }
}
