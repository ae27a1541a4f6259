/*
 * Builder-style tile: the chained setters only record values, and nothing becomes a view until
 * build() inflates R.layout.home_item and applies them. build() keeps the badge TextView, so a
 * later setBadgeCount call, such as BadgeManager makes, updates the live view. Before build(),
 * setBadgeCount only stores the count, and build() then applies it. Each build() makes a new view
 * and rebinds the badge to it, so only the newest view gets later counts.
 */
package app.platform.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import app.platform.main.home.account.manager.AccountManager;
import common.core.app.control.ActivityPermissionUtil;

/**
 * One tile of the home screen: an icon over a title (or one whole image), its click, its share of
 * the row and its text style, and a badge count. build() makes the tile's view.
 */
public class HomeItem {
    private final Context context;
    private int iconId, titleId, imageId;
    private View.OnClickListener clickListener;
    /**
     * The default weight of 1 gives each tile an equal share of a horizontal LinearLayout row,
     * because build() sets the width to 0 and lets the weight size it.
     */
    private float weight = 1f;
    private int marginSide, textHeight, paddingStart, paddingTop, marginTop;
    private Typeface typeface;
    private boolean showsUser;
    private int badgeCount;
    private TextView badgeView;

    public HomeItem(Context context) {
        this.context = context;
    }

    public HomeItem setIcon(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public HomeItem setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public HomeItem setImage(int imageId) {
        this.imageId = imageId;
        return this;
    }

    public HomeItem setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public HomeItem setLayoutWeight(float weight, int marginSide) {
        this.weight = weight;
        this.marginSide = marginSide;
        return this;
    }

    public HomeItem setTextStyle(int textHeight, Typeface typeface, int paddingStart, int paddingTop) {
        this.textHeight = textHeight;
        this.typeface = typeface;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        return this;
    }

    public HomeItem setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    /** The tile then shows the signed-in user's name under its title. */
    public HomeItem bindUser(Context context) {
        showsUser = true;
        return this;
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        if (badgeView != null) {
            badgeView.setText(String.valueOf(count));
            // The text is always set, but a count of zero or below hides the badge.
            badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public View build() {
        View tile = LayoutInflater.from(context).inflate(R.layout.home_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(marginSide, marginTop, marginSide, 0);
        tile.setLayoutParams(params);
        ImageView icon = (ImageView) tile.findViewById(R.id.iv_home_item_icon);
        TextView title = (TextView) tile.findViewById(R.id.tv_home_item_title);
        // imageId takes priority over iconId when both are set. If neither is set, the icon keeps
        // whatever the layout gives it.
        if (imageId != 0 || iconId != 0) {
            icon.setImageResource(imageId != 0 ? imageId : iconId);
        }
        if (titleId != 0) {
            String text = context.getString(titleId);
            // The name is read at build time, so a later sign-in or sign-out reaches the tile only
            // when the tile is built again.
            String userName = AccountManager.getInstance().getUserName(context);
            // The name goes on a second line only when bindUser was called, the user is logged in
            // and the stored name is non-empty. For example, a title "Account" with the stored
            // name "user1" shows "Account\nuser1".
            if (showsUser && ActivityPermissionUtil.isLoggedIn(context) && !TextUtils.isEmpty(userName)) {
                text += "\n" + userName;
            }
            title.setText(text);
            title.setMinHeight(textHeight);
            title.setTypeface(typeface);
            // paddingTop is applied to both the top and the bottom, and the end padding is always
            // 0.
            title.setPadding(paddingStart, paddingTop, 0, paddingTop);
        } else {
            // With no title the text view is hidden. Spacers from HomeItemFactory have no title
            // and no image, so they show as blank tiles.
            title.setVisibility(View.GONE);
        }
        badgeView = (TextView) tile.findViewById(R.id.tv_home_item_badge);
        setBadgeCount(badgeCount);
        if (clickListener != null) {
            tile.setOnClickListener(clickListener);
        }
        return tile;
    }
}
