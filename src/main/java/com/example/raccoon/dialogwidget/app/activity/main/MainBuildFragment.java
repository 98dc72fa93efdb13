/*
 * Lists the widgets the user has actually placed. A background task keeps only the database
 * AppWidget rows whose id is among the ids FrameWorkWidget reports. When it finishes, the fragment
 * either shows the empty layout or binds a fresh WidgetAdapter to the recycler. The list reloads
 * when the view is created, when the refresh button is tapped, and when request 10 returns
 * RESULT_OK. onCreateView assigns recyclerView, layoutManager and emptyLayout before its first
 * loadWidgets call, because onFinish and showEmptyState use all three.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AsyncTaskRunner;
import unnamed.WidgetAdapter;
import unnamed.WidgetAdapterListener;
import unnamed.AsyncItemList;

public class MainBuildFragment extends Fragment implements View.OnClickListener {
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    /**
     * The vertical manager built in onCreateView. It is handed to AsyncItemList together with the
     * recycler on each successful load.
     */
    public LinearLayoutManager layoutManager;
    public AppCompatButton refreshButton;

    /**
     * The database read and the id filter run in doInBackground. The list it returns arrives in
     * onFinish as obj, which is why the cast there holds.
     */
    public final void loadWidgets() {
        new AsyncTaskRunner<>(new AsyncTaskRunner.AsyncCallback() {
            @Override
            public void onPreExecute() {}

            @Override
            public Object doInBackground(Object[] objs) {
                // 获取当前已创建的小部件id列表
                List<Integer> allWidgetIds = FrameWorkWidget.getWidgetIds();
                List<AppWidget> validWidgetList = new ArrayList<>();
                // Passing true asks LitePal to load associated models eagerly. With no ids given,
                // it returns every stored row.
                List<AppWidget> allWidgetList = LitePal.findAll(AppWidget.class, true);
                for (AppWidget appWidget : allWidgetList) {
                    Integer appWidgetId = appWidget.getAppWidgetId();
                    // Rows whose id is no longer reported are skipped but left in the database.
                    // For example, stored ids 5, 7 and 9 against current ids [7, 9] give a
                    // two-item list. contains compares the boxed Integers by value.
                    if (!allWidgetIds.contains(appWidgetId)) {
                        continue;
                    }
                    validWidgetList.add(appWidget);
                }
                return validWidgetList;
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish(Object obj) {
                @SuppressWarnings("unchecked")
                List<AppWidget> appWidgets = (List<AppWidget>) obj;
                // doInBackground always returns a list and never null, so an empty result is the
                // only case that shows the empty layout.
                if (appWidgets.isEmpty()) {
                    showEmptyState(true);
                } else {
                    showEmptyState(false);
                    AsyncItemList gridLayout = new AsyncItemList(3,
                            recyclerView, layoutManager, appWidgets);
                    // Each load builds a new adapter that replaces the previous one. Its listener
                    // holds the same list the adapter displays.
                    recyclerView.setAdapter(new WidgetAdapter(new WidgetAdapterListener(MainBuildFragment.this, appWidgets), gridLayout));
                }
            }
        }).execute(new Void[0]);
    }

    /**
     * Exactly one of the two views is visible. GONE also frees the hidden view's layout space.
     */
    public final void showEmptyState(boolean empty) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_build, container, false);
        layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = root.findViewById(R.id.widget_preview_rcv);
        recyclerView.setLayoutManager(layoutManager);
        refreshButton = root.findViewById(R.id.widget_refresh_btn);
        refreshButton.setOnClickListener(this);
        emptyLayout = root.findViewById(R.id.empty_linear);
        loadWidgets();
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled; results for any other code are ignored.
        if (requestCode == 10) {
            // The returned activity is discarded. The call only throws IllegalStateException if
            // the fragment is detached.
            requireActivity();
            // Any other result, including cancel, leaves the list unchanged.
            if (resultCode == Activity.RESULT_OK) {// 结果成功时刷新小部件列表
                loadWidgets();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The refresh button is the only view registered with this listener, so every click
        // reloads the list.
        loadWidgets();
    }
}
