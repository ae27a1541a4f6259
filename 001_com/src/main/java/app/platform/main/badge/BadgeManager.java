package app.platform.main.badge;

import android.content.Context;
import android.util.SparseIntArray;

import app.platform.main.widget.HomeItem;

/**
 * Counts shown as badges on the home tiles. The tiles are given in the order of TYPES: remote
 * diagnosis, upgrades, orders, shop and messages; a null tile shows nothing.
 */
public class BadgeManager {
    public static final int[] TYPES = {2, 4, 8, 1024, 32};
    private HomeItem[] items;
    private final SparseIntArray counts = new SparseIntArray();

    public BadgeManager(Context context, HomeItem... items) {
        this.items = items;
    }

    public void setCount(int type, int count) {
        counts.put(type, count);
        show(type);
    }

    public void refresh() {
        for (int type : TYPES) {
            show(type);
        }
    }

    public void release() {
        items = new HomeItem[0];
    }

    private void show(int type) {
        for (int i = 0; i < items.length && i < TYPES.length; i++) {
            if (TYPES[i] == type && items[i] != null) {
                items[i].setBadgeCount(counts.get(type));
            }
        }
    }
}
