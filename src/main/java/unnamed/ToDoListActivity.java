package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do list of a TODO widget (DialogActivity page): its items, a new one added, an item picked
 * to edit it (ToDoItemEditHandler), and the sort screen.
 */
public class ToDoListActivity extends BaseWidgetFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        InputDialogBuilder.DialogCallback {
    /**
     * Kept in the same order as the adapter rows. A tapped position and the new item's position
     * both depend on this list.
     */
    public List<ToDoItem> items = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_widget_list, null);
    }

    @Override
    public void populateView(View rootView) {
        ((TextView) rootView.findViewById(R.id.widget_list_title)).setText("ToDo清单");
        ((TextView) rootView.findViewById(R.id.widget_list_sort)).setText("排序");
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = rootView.findViewById(R.id.widget_list_items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        rootView.findViewById(R.id.widget_list_add).setOnClickListener(this);
        rootView.findViewById(R.id.widget_list_sort).setOnClickListener(this);
        rootView.findViewById(R.id.widget_list_close).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after the editor or the sort screen closes.
        if (adapter != null) {
            items = ToDoItem.getList(widgetFeature.getTodoId());
            adapter.clear();
            for (ToDoItem item : items) {
                // Status 2 shows a tick, and every other status shows an open circle.
                adapter.add((item.getStatus() == 2 ? "✔ " : "○ ") + item.getTitle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_list_add) {
            InputDialogBuilder builder = new InputDialogBuilder(requireContext());
            builder.params.mTitle = "添加ToDo";
            builder.params.mPositiveButtonText = "添加";
            builder.params.mNegativeButtonText = "取消";
            builder.callback = this;
            builder.show();
        } else if (v.getId() == R.id.widget_list_sort) {
            // The widget is passed under AW_PROVIDER_WIDGET_DATA, so the sort screen opens for
            // this same widget.
            startActivity(new Intent(requireContext(), ToDoSortActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
        } else {
            requireActivity().finishAndRemoveTask();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the item's id is sent, in the APPWIDGET_TODO_ITEM_ID extra.
        Intent intent = new Intent().putExtra("APPWIDGET_TODO_ITEM_ID", items.get(position).getId());
        DialogActivity.startWidgetDialogWithIntent(ToDoItemEditHandler.class, intent, appWidget);
    }

    /** Adds the typed title as an open item at the end of the widget's list. */
    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String title = editText.getText().toString();
        // An empty title shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(title)) {
            FrameWorkWidget.showToast("请填写输入内容");
            return;
        }
        ToDoItem item = new ToDoItem();
        item.setTodoId(widgetFeature.getTodoId());
        item.setTitle(title);
        // Example: with three items loaded, the new item gets position 3.
        item.setPosition(items.size());
        item.save();
        dialog.dismiss();
        // onResume is called directly to reload the rows, and then the widget is redrawn with the
        // new item.
        onResume();
        FrameWorkWidget.updateWidget(appWidget);
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
