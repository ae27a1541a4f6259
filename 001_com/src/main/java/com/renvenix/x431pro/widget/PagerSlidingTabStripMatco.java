/*
 * Builds and draws a scrollable tab row for a ViewPager. setViewPager hooks a page listener,
 * creates one centered TextView per adapter page and selects the pager's current page. Later page
 * changes come back through that listener to selectTab, which restyles every tab and asks for a
 * redraw. onDraw then paints the indicator and the dividers from the shared fields.
 * setShouldExpand only affects tabs built by a later setViewPager call, so it must come first.
 */
package com.renvenix.x431pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row over a ViewPager: one tab per page title, the selected one marked by the
 * indicator line (and in style 1 by the tab background); a tab click selects its page.
 */
public class PagerSlidingTabStripMatco extends HorizontalScrollView {
    /**
     * Holds the tab views; child index i is the tab for adapter page i, which selectTab and onDraw
     * rely on.
     */
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    /**
     * Optional outside listener; the pager listener forwards each event to it after its own work.
     */
    private ViewPager.OnPageChangeListener delegate;
    /**
     * Index of the marked tab; onDraw checks it against the child count before using it.
     */
    private int selected;
    private boolean shouldExpand;
    private boolean dividerPaddingShow = true;
    private int indicatorColor = Color.BLUE;
    private int indicatorHeight = 4;
    private int textColor = Color.BLACK;
    private int textNotSelectColor = Color.GRAY;
    private int tabBackground;
    private int style;
    private float textSize = 16;
    private float tabPadding = 12;

    public PagerSlidingTabStripMatco(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the indicator and dividers would
        // never be painted.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, offset, offsetPixels);
                }
            }
        });
        // Clears tabs built by an earlier call so the children again match the adapter's pages one
        // to one.
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand each tab gets width 0 and weight 1, so three tabs each take a
            // third of the row; otherwise tabs size to their text and the row can scroll.
            tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(pager.getCurrentItem());
    }

    /**
     * Reapplies size, padding, color and selected state to every tab, which is why the styling
     * setters call it after a change.
     */
    public void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(i == position ? textColor : textNotSelectColor);
            tab.setSelected(i == position);
            // Backgrounds change only in style 1 with a non-zero resource; in other styles tab
            // backgrounds are left as they were.
            if (style == 1 && tabBackground != 0) {
                tab.setBackgroundResource(i == position ? tabBackground : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the indicator when the index is past the tabs, e.g. selected 0 with no tabs yet.
        if (selected < tabs.getChildCount()) {
            View tab = tabs.getChildAt(selected);
            paint.setColor(indicatorColor);
            // The indicator spans the tab's left to right edge in the bottom indicatorHeight
            // pixels; with height 48 and indicator 4 it fills y 44 to 48.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
        }
        if (dividerPaddingShow) {
            paint.setColor(textNotSelectColor);
            // Starts at 1 so each tab but the first gets a 1-pixel divider at its left edge,
            // covering the middle half of the height.
            for (int i = 1; i < tabs.getChildCount(); i++) {
                int x = tabs.getChildAt(i).getLeft();
                canvas.drawRect(x, getHeight() / 4f, x + 1, getHeight() * 3 / 4f, paint);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /**
     * Read only when tabs are built in setViewPager.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setIsdividerPaddingShow(boolean show) {
        dividerPaddingShow = show;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setTextSizeAndPadding(float textSizeSp, float padding) {
        textSize = textSizeSp;
        tabPadding = padding;
        selectTab(selected);
    }

    public void setTextColor(int color) {
        textColor = color;
        selectTab(selected);
    }

    public void setTextNotSelectColor(int color) {
        textNotSelectColor = color;
        selectTab(selected);
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        selectTab(selected);
    }

    public void setStyle(int style) {
        this.style = style;
        selectTab(selected);
    }
}
