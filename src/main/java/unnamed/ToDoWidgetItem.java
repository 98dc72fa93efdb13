package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ToDoWidgetItem extends WidgetListItem<ToDoItem> {

    public ToDoWidgetItem(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.item_todo_list);
    }

    public void bindContent() {

        WidgetStyle widgetStyle = widget.getWidgetStyle();

        // Statuses 0 and 1 hide the finished label, any other status shows it
        int status = item.getStatus();
        if (status != 0 && status != 1) {
            setIconTint(R.id.task_todo_item_status, R.drawable.todo_status_done, widgetStyle.getFontColor());
            setViewVisibility(R.id.task_todo_item_finished, View.VISIBLE);
        } else {
            setIconTint(R.id.task_todo_item_status, R.drawable.todo_status_open, widgetStyle.getFontColor());
            setViewVisibility(R.id.task_todo_item_finished, View.GONE);
        }

        setTextViewText(R.id.task_todo_item_title, item.getTitle());
        // The finished label also shows the title, so a done item shows its title in both views.
        setTextViewText(R.id.task_todo_item_finished, item.getTitle());
        setTextColor(R.id.task_todo_item_title, widgetStyle.getFontColor());
        setBackgroundTint(R.id.task_todo_item_finished, widgetStyle.getFontColor(), "#607d8b");

        Intent statusIntent = new Intent();
        statusIntent.setAction("CLICK_ICON");
        statusIntent.putExtra("APPWIDGET_TODO_ITEM_ID", item.getId());
        setClickIntent(R.id.task_todo_item_status, statusIntent);

        Intent clickIntent = new Intent();
        clickIntent.setAction("CLICK_TITLE");
        clickIntent.putExtra("APPWIDGET_TODO_ITEM_ID", item.getId());
        setClickIntent(R.id.task_todo_item_content, clickIntent);
    }

    @Override
    public void onItemClick(int position, Intent intent) {

        if (intent != null) {

            if ("CLICK_ICON".equals(intent.getAction())) {
                // The widget to redraw comes from the intent extra, not from this item's widget
                // field.
                AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                // A missing id falls back to 0; if find returns no row, the click changes nothing.
                long itemId = intent.getLongExtra("APPWIDGET_TODO_ITEM_ID", 0L);

                ToDoItem item = LitePal.find(ToDoItem.class, itemId);

                if (item != null) {

                    // Statuses 0 and 1 become 2, every other status becomes 1
                    int status = item.getStatus();
                    if (status != 0 && status != 1) {
                        item.setStatus(1);
                    } else {
                        item.setStatus(2);
                    }

                    // The new status is saved before the widget update so the redraw can read it;
                    // for example, status 2 becomes 1 and then binds with the open icon.
                    item.update(itemId);
                    FrameWorkWidget.updateWidget(appWidget);
                }
            } else if ("CLICK_TITLE".equals(intent.getAction())) {

                DialogActivity.startWidgetDialogWithIntent(ToDoItemEditHandler.class, intent, widget);
            }
        }
    }

    @Override
    public void onItemUpdate(int position, Intent intent) {

        // Any item update redraws the whole widget rather than one row.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void onItemRemoved(int position, Intent intent) {

    }
}
