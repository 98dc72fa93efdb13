/*
 * Edits the ordered list of quick start shortcuts in two grids backed by selectedItems and items.
 * loadData parses the incoming comma list of ids into selectedItems and puts every other shortcut
 * into items, then refreshes both adapters. Taps move a shortcut between the lists through the
 * adapters' click listeners. The done button returns the chosen ids, in list order, as the
 * activity result. initView must run before loadData, because loadData refreshes the adapters
 * initView creates.
 */
package com.example.raccoon.dialogwidget.widget.quickstart.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureMoveClick;
import unnamed.QuickStartMoveListener;
import unnamed.QuickStartParser;
import unnamed.WidgetItem;

/**
 * Chooses the quick start widget's shortcuts: the chosen ones (a tap puts one back) over the others
 * (a tap adds one). "完成" returns the chosen ids, in order, as a comma list (INTENT_KEY_QUICK_IDS).
 */
public class QuickStartEditActivity extends AppBaseActivity {
    /**
     * The chosen shortcuts in widget order; this order becomes the order of the returned ids.
     */
    public final List<WidgetItem> selectedItems = new ArrayList<>();
    /** The shortcuts not chosen. */
    public final List<WidgetItem> items = new ArrayList<>();
    public ItemList selectedList;
    public ItemList itemList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_start_edit;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView() {
        // Each adapter keeps a reference to the list itself, so a change to the list shows after
        // notifyDataSetChanged.
        selectedList = new ItemList(findViewById(R.id.quick_selected_grid), new ItemAdapter(this, selectedItems, true));
        itemList = new ItemList(findViewById(R.id.quick_available_grid), new ItemAdapter(this, items, false));
        findViewById(R.id.quick_edit_done).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        String ids = getIntent().getStringExtra("INTENT_KEY_QUICK_IDS");
        // A missing or empty extra is passed on as an empty array, not split into one empty id.
        selectedItems.addAll(QuickStartParser.parse(TextUtils.isEmpty(ids) ? new String[0] : ids.split(",")));
        for (WidgetItem item : QuickStartParser.allItems()) {
            // A shortcut whose id matches any chosen item is left out, so each shortcut appears in
            // one grid only.
            boolean chosen = false;
            for (WidgetItem selected : selectedItems) {
                chosen |= selected.id == item.id;
            }
            if (!chosen) {
                items.add(item);
            }
        }
        selectedList.adapter.notifyDataSetChanged();
        itemList.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBtnClick(View view) {
        if (view.getId() == R.id.quick_edit_done) {
            // Ids are joined with commas and no trailing separator: chosen ids 4, 2 and 7 give
            // "4,2,7", and no chosen shortcut gives an empty string.
            StringBuilder ids = new StringBuilder();
            for (WidgetItem item : selectedItems) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.id);
            }
            setResult(RESULT_OK, new Intent().putExtra("INTENT_KEY_QUICK_IDS", ids.toString()));
            finish();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A grid of shortcuts and its adapter. */
    public static class ItemList {
        /**
         * The grid is bound to this adapter once, in the constructor.
         */
        public final ItemAdapter adapter;

        public ItemList(GridView view, ItemAdapter adapter) {
            this.adapter = adapter;
            view.setAdapter(adapter);
        }
    }

    /** Shortcuts as icon and name; a tap moves one to the other grid. */
    public static class ItemAdapter extends BaseAdapter {
        public final QuickStartEditActivity activity;
        public final List<WidgetItem> data;
        public final boolean selected;

        public ItemAdapter(QuickStartEditActivity activity, List<WidgetItem> data, boolean selected) {
            this.activity = activity;
            this.data = data;
            this.selected = selected;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * The position serves as the id, so an item's id changes as shortcuts move between grids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is built fresh and shows the icon and title of the item at its position.
            View view = View.inflate(parent.getContext(), R.layout.item_quick_start_edit, null);
            WidgetItem item = data.get(position);
            ((ImageView) view.findViewById(R.id.quick_edit_icon)).setImageResource(item.iconResId);
            ((TextView) view.findViewById(R.id.quick_edit_title)).setText(item.title);
            // The listener depends on which grid the adapter serves: FeatureMoveClick for the
            // chosen grid, QuickStartMoveListener for the other. Both get this adapter and the
            // tapped position.
            view.setOnClickListener(selected ? new FeatureMoveClick(this, position) : new QuickStartMoveListener(this, position));
            return view;
        }
    }
}
