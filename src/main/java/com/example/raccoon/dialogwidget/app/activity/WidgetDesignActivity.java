/*
 * initView resolves the widget, builds the kind's pages by reflection and adds them all at once
 * with only the first shown. Tabs then switch visibility instead of replacing fragments, so each
 * page keeps its state. loadData starts a background WidgetLoadTask for the preview, and results
 * from started activities are passed to every page.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.google.android.material.tabs.TabLayout;

import org.litepal.LitePal;

import unnamed.AsyncTaskRunner;
import unnamed.DesignPage;
import unnamed.PageProvider;
import unnamed.WidgetKind;
import unnamed.WidgetLoadTask;

/**
 * The designer: a live preview of the widget above tabs of setting rows, the pages of the widget
 * kind's settings class. Opened with the widget in AW_PROVIDER_WIDGET_DATA; the rows edit the
 * widget in instance.
 */
public class WidgetDesignActivity extends AppBaseActivity implements TabLayout.OnTabSelectedListener {
    /** The widget being designed. */
    public static AppWidget instance;

    public ContentLoadingProgressBar loadingView;
    public FrameLayout previewContainer;
    public TabLayout tabLayout;
    /**
     * Empty rather than null, so the loops below do nothing for a kind with no settings class.
     */
    public DesignPage[] pages = new DesignPage[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built again from the settings class, not restored.
        super.onCreate(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_widget_design;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView() {
        AppWidget widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // The stored row, with what was saved since the intent was made.
        AppWidget stored = LitePal.find(AppWidget.class, widget.getId(), true);
        instance = stored != null ? stored : widget;
        loadingView = findViewById(R.id.loading_view);
        previewContainer = findViewById(R.id.preview_container);
        tabLayout = findViewById(R.id.tab_layout);
        WidgetKind kind = WidgetKind.fromTypeId(instance.getTypeId());
        setTitle(kind.title);
        if (kind.settingsClass != null) {
            try {
                // settingsClass needs a public no-argument constructor and must implement
                // PageProvider; a reflective failure stops the screen with IllegalStateException.
                pages = ((PageProvider) kind.settingsClass.newInstance()).createPages(this, instance);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            transaction.add(R.id.page_container, pages[i]);
            // Tab i and page i share an index, which onTabSelected relies on.
            if (i > 0) {
                transaction.hide(pages[i]);
            }
            tabLayout.addTab(tabLayout.newTab().setText(pages[i].getTitle()));
        }
        // commitNow adds the pages before the tab listener is attached and before loadData runs.
        transaction.commitNow();
        tabLayout.addOnTabSelectedListener(this);
    }

    /** Builds the preview again from the widget as it is now. */
    @Override
    public void loadData() {
        // Each call hands this activity to a new task, which runs through AsyncTaskRunner.
        new AsyncTaskRunner<Void>(new WidgetLoadTask(this)).execute();
    }

    @Override
    public void onBtnClick(View view) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // Hides every page but the selected one; a plain commit, so the switch happens on a
            // later pass of the main thread.
            if (i == tab.getPosition()) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** Results of activities started from here (the weather city) go to the rows waiting on the pages. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page sees every result, so each page must check the request code itself.
        for (DesignPage page : pages) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
