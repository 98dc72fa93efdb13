/*
 * Screen that lists check-in items with status 1 in a vertical RecyclerView, with the toolbar
 * hidden. All the work happens in initView: it queries LitePal once, wraps the result in an
 * AsyncItemList and passes that to a CheckInItemAdapter. loadData and onBtnClick do nothing, so
 * the list is filled only once, when the view is set up.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.List;

import org.litepal.LitePal;

import unnamed.CheckInItemAdapter;
import unnamed.AsyncItemList;

public class CheckInFinishActivity extends AppBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView ;

    @Override
    public void onBtnClick(View button) {

    }


    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return R.id.check_in_finish_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in_finish;
    }

    @Override
    public void initView() {
        recyclerView = this.findViewById(R.id.rv_myTagHolder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // only finished check-in items
        List<CheckInItem> checkInItemList = LitePal.where("status = 1").find(CheckInItem.class);
        // The list wrapper gets the RecyclerView and its layout manager as well as the rows.
        AsyncItemList<CheckInItem> data = new  AsyncItemList<>(4, recyclerView, layoutManager, checkInItemList);
        RecyclerView.Adapter adapter = new CheckInItemAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

}
