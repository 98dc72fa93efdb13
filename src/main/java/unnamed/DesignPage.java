/*
 * Holds one designer tab as a fragment that owns a scrolling, vertical column of setting rows. A
 * factory method stores the id, an optional title and a content builder. onCreateView later makes
 * the ScrollView and LinearLayout, then hands the column and a TabGroup wrapping this page to the
 * builder, which adds the rows. Results of activities started from a row come back through this
 * fragment's onActivityResult and are forwarded to whichever row is stored in pendingItem.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * One tab of the designer, a page of setting rows. The id says what the page sets (0 colours,
 * 1 font, 2 background, 27 shape ...), not where it shows: the designer shows the pages in the
 * order the provider returns them. When the page's view is made, the builder adds the rows, each
 * built with the page's host. A row that starts an activity for a result waits in pendingItem and
 * gets the result from the page.
 */
public class DesignPage extends Fragment {
    /**
     * Picks the fallback label in getTitle; an id with no case there, such as 6, gets the default
     * label.
     */
    public int id;
    public String title;
    /**
     * May be null, and the page then shows an empty column.
     */
    public TabContentBuilder builder;
    /**
     * Set anew on every onCreateView, so it is null until the view is first made and refers to the
     * newest column after a rebuild.
     */
    public LinearLayout container;
    /**
     * Only one row can wait at a time: a row that stores itself here replaces the earlier one,
     * which then gets no result.
     */
    public SettingItem pendingItem;

    public static DesignPage createTab(Context context, int id, TabContentBuilder builder) {
        // Passes a null title so that getTitle falls back to the id's label.
        return createTitledTab(context, id, null, builder);
    }

    public static DesignPage createTitledTab(Context context, int id, String title, TabContentBuilder builder) {
        DesignPage page = new DesignPage();
        page.id = id;
        page.title = title;
        page.builder = builder;
        return page;
    }

    /** The tab's label: the page's title, or what the pages with its id set. */
    public String getTitle() {
        // An explicit title wins even when the id has its own label, as in
        // createTitledTab(context, 1, "字体", builder).
        if (title != null) {
            return title;
        }
        switch (id) {
            case 0: return "颜色";
            case 1: return "字体";
            case 2: return "背景";
            case 3: return "排版";
            case 4: return "星座";
            case 5: return "天气";
            case 7: return "RSS";
            case 8: return "头像";
            case 16: return "点击";
            case 26: return "音乐";
            case 27: return "形状";
            case 28: return "时间";
            default: return "其他";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The column fills the width and grows with its rows, and the ScrollView scrolls once the
        // column is taller than the page.
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (builder != null) {
            // A new TabGroup is made each time the view is created; rows reach their context
            // through it.
            builder.buildContent(container, new TabGroup(this));
        }
        return scrollView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingItem != null) {
            // The codes are passed on unchanged, and the waiting row decides whether the result is
            // its own.
            pendingItem.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Adds a page's rows to its container. */
    public interface TabContentBuilder {
        void buildContent(ViewGroup container, TabGroup tab);
    }

    /** What a page hands to its rows: the page itself. */
    public static class TabGroup {
        public final DesignPage page;

        public TabGroup(DesignPage page) {
            this.page = page;
        }

        public Context getContext() {
            // requireContext throws IllegalStateException when the page is not attached, so rows
            // should call this only while the page is shown.
            return page.requireContext();
        }
    }
}
