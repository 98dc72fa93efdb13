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
        List<ExpressItem> tmp = ExpressItem.getList();
        List<ListSortItem.Item> data = new ArrayList<>(tmp.size());
        for (ExpressItem item : tmp) {
            ListSortItem.Item si = new ListSortItem.Item();
            si.title = item.getRemark();
            si.id = item.getId();
            data.add(si);
        }
        return data;
    }

    @Override
    public Class getItemClass() {
        // ExpressItem is the class whose rows this screen reorders.
        return ExpressItem.class;
    }
}
