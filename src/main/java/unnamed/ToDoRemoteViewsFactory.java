/*
 * Supplies rows for a to-do list widget: loadItems replaces the list with the items for the widget
 * feature's to-do id, and each row is built from that list.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

public class ToDoRemoteViewsFactory extends BaseRemoteViewsFactory {

    /**
     * Starts empty, so the count is 0 until loadItems runs.
     */
    public List<ToDoItem> todoItems = new ArrayList<>();

    public ToDoRemoteViewsFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        todoItems = ToDoItem.getList(appWidget.getWidgetFeature().getTodoId());
    }

    @Override
    public int countItems() {
        return todoItems.size();
    }

    @Override
    public RemoteViews buildItemView(int i) {
        ToDoWidgetItem row = new ToDoWidgetItem(App.context, appWidget);
        row.item = todoItems.get(i);
        row.bindContent();
        return row;
    }

}
