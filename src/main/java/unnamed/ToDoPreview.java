package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do list (TODO) in the app: two sample items, one done, at 90%; a widget with its own list.
 */
public class ToDoPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetStyle().setBubbleColor("#fff9c4");
        List<ToDoItem> items = new ArrayList<>();
        String[] titles = {"买牛奶", "写周报"};
        for (int i = 0; i < titles.length; i++) {
            ToDoItem item = new ToDoItem();
            item.setTitle(titles[i]);
            item.setStatus(i == 0 ? 0 : 2);
            items.add(item);
        }
        // Passing true flags these rows as previews, and the live path passes false.
        View view = fill(widget, items, true);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return fill(widget, ToDoItem.getList(widget.getWidgetFeature().getTodoId()), false);
    }

    /** The widget with the items as its list's rows. */
    private View fill(AppWidget widget, List<ToDoItem> items, boolean sample) {
        View view = WidgetPreviews.createWidgetView(widget);
        ArrayList<RemoteViews> rows = new ArrayList<>();
        for (ToDoItem item : items) {
            ToDoWidgetItem row = new ToDoWidgetItem(App.context, widget);
            // isPreview is set before bindContent, so the row binds already knowing whether it is
            // a sample.
            row.isPreview = sample;
            row.item = item;
            row.bindContent();
            rows.add(row);
        }
        ((ListView) view.findViewById(R.id.lv_todo_content)).setAdapter(new RemoteViewsAdapter(rows));
        return view;
    }
}
