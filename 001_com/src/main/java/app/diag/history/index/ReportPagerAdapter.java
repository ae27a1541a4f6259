/*
 * Pages a fixed list of prebuilt views, adding a page's view to the pager when it is needed and
 * removing it when destroyed; each view also serves as its own key object.
 */
package app.diag.history.index;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The history index pages (by date, by make) with their tab titles.
 */
public class ReportPagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final String[] titles;

    public ReportPagerAdapter(List<View> pages, String... titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles must be at least as many as the pages, else this throws for the later
        // positions.
        return titles[position];
    }
}
