/*
 * Provides the sortable list of check-in items. loadItems copies each item's title and id into a
 * ListSortItem.Item, keeping the order returned by CheckInItem.getList. getItemClass names
 * CheckInItem as the record type being sorted.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortItem;

public class CheckSortActivity  extends ListSortActivity {

    @Override
    public List<ListSortItem.Item> loadItems(AppWidget appWidget) {
        List<CheckInItem> checkInItemList = CheckInItem.getList();
        List<ListSortItem.Item> listSortItemList   = new  ArrayList<>(checkInItemList.size());
        for (CheckInItem checkInItem:checkInItemList
        ) {
            ListSortItem.Item entry =  new ListSortItem.Item();
            entry.title = checkInItem.getTitle();
            entry.id = checkInItem.getId();
            listSortItemList.add(entry)   ;
        }
        return listSortItemList;
    }

    @Override
    public Class getItemClass() {
        return  CheckInItem.class;
    }
}
