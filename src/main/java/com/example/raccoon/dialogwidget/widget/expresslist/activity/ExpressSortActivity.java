/*
 * Turns every stored ExpressItem into a sortable list entry whose title is the item's remark and
 * whose id is the item's id, and names ExpressItem as the item class for the inherited
 * ListSortActivity screen.
 */
package com.example.raccoon.dialogwidget.widget.expresslist.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortItem;

public class ExpressSortActivity extends ListSortActivity {
    @Override
    public List<ListSortItem.Item> loadItems(AppWidget widget) {
        List<ExpressItem> items = ExpressItem.getList();
        // The list is presized to the item count and keeps the order getList returned, one entry
        // per item; an empty source gives an empty list.
        List<ListSortItem.Item> data = new ArrayList<>(items.size());
        for (ExpressItem item : items) {
            ListSortItem.Item entry = new ListSortItem.Item();
            entry.title = item.getRemark();
            entry.id = item.getId();
            data.add(entry);
        }
        return data;
    }

    @Override
    public Class getItemClass() {
        return ExpressItem.class;
    }
}
