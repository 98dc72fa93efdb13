package com.example.raccoon.dialogwidget.widget.todo.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortItem;

public class ToDoSortActivity extends ListSortActivity {

    @Override
    public List<ListSortItem.Item> loadItems(AppWidget appWidget) {
        List<ToDoItem> items = ToDoItem.getList(appWidget.getWidgetFeature().getTodoId());
        ArrayList<ListSortItem.Item> list = new ArrayList<>(items.size());
        for (ToDoItem item : items) {
            ListSortItem.Item entry = new ListSortItem.Item();
            entry.title = item.getTitle();
            entry.id = item.getId();
            list.add(entry);
        }
        return list;
    }

    @Override
    public Class getItemClass() {
        return ToDoItem.class;
    }
}
