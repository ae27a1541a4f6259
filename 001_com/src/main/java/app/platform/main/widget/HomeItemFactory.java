package app.platform.main.widget;

import android.content.Context;

/**
 * Makes the home screen's special tiles.
 */
public class HomeItemFactory {

    /** An empty tile that only takes its share of the row. */
    public static HomeItem createSpacer(Context context, int weight) {
        return new HomeItem(context).setLayoutWeight(weight, 0);
    }
}
