/*
 * Lists and edits the TIME_LIST countdowns. populateView wires up the list and the add, sort and
 * close buttons, then reload fills the adapter from sortedTimeItems, so the rows follow the
 * widget's order. Adding an item or tapping a row opens a title dialog through edit. Its positive
 * button leads to pickDate, which saves the item once a date is chosen, and its negative button
 * deletes an item that is already stored. Every change goes through changed, which reloads the
 * list and redraws the widget.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The countdowns of the TIME_LIST widget (DialogActivity page), in the widget's order: one added
 * (title, then its date), one picked to rename, move or delete it, and the order turned round
 * (feature.timeListSort).
 */
public class TimeListSortActivity extends BaseWidgetFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes straight into it.
     */
    public List<TimeListItem> items = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public TextView sortButton;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_widget_list, null);
    }

    @Override
    public void populateView(View rootView) {
        ((TextView) rootView.findViewById(R.id.widget_list_title)).setText("倒/正计时");
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = rootView.findViewById(R.id.widget_list_items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        sortButton = rootView.findViewById(R.id.widget_list_sort);
        sortButton.setOnClickListener(this);
        rootView.findViewById(R.id.widget_list_add).setOnClickListener(this);
        rootView.findViewById(R.id.widget_list_close).setOnClickListener(this);
        reload();
    }

    /** The items in the widget's order, each with its date and day count. */
    public void reload() {
        // adapter and sortButton are assigned in populateView, so reload must not run before it.
        items = TimeListRemoteViewsFactory.sortedTimeItems(widgetFeature);
        adapter.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        for (TimeListItem item : items) {
            // Each row joins the title, the date and the day count with two spaces, and the count
            // is followed by 天.
            adapter.add(item.getTitle() + "  " + format.format(item.getTarget()) + "  " + ColorUtils.daysUntil(item.getTarget()) + "天");
        }
        // A sort value of 0 is the descending order of sortedTimeItems, and any other value is
        // ascending.
        sortButton.setText(widgetFeature.getTimeListSort() == 0 ? "排序：远的在前" : "排序：近的在前");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_list_add) {
            edit(new TimeListItem());
        } else if (v.getId() == R.id.widget_list_sort) {
            // Toggles between 0 and 1, and any other stored value becomes 0. The value is stored
            // before changed() reloads the list in the new order.
            widgetFeature.setTimeListSort(widgetFeature.getTimeListSort() == 0 ? 1 : 0);
            widgetFeature.update(widgetFeature.getId());
            changed();
        } else {
            // Only the add, sort and close buttons have this listener, so this branch handles the
            // close button and ends the task.
            requireActivity().finishAndRemoveTask();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        edit(items.get(position));
    }

    /** The title dialog of a new (unsaved) or picked item; the date picker follows. */
    public void edit(final TimeListItem item) {
        InputDialogBuilder builder = new InputDialogBuilder(requireContext());
        // An id of 0 marks an item that is not saved yet. It sets the dialog title and decides
        // whether the negative button cancels or deletes.
        builder.params.mTitle = item.getId() == 0 ? "添加计时" : "编辑计时";
        builder.params.mPositiveButtonText = "选择日期";
        builder.params.mNegativeButtonText = item.getId() == 0 ? "取消" : "删除";
        builder.callback = new InputDialogBuilder.DialogCallback() {
            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                // An empty title keeps the dialog open. A non-empty one is copied to the item, but
                // nothing is stored until a date is chosen.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    FrameWorkWidget.showToast("请填写输入内容");
                    return;
                }
                item.setTitle(editText.getText().toString());
                dialog.dismiss();
                pickDate(item);
            }

            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                // A new item has never been saved, so cancelling it only closes the dialog.
                if (item.getId() != 0) {
                    LitePal.delete(TimeListItem.class, item.getId());
                    changed();
                }
                dialog.dismiss();
            }

            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };
        // The field is filled before show, so an edited item starts with its current title.
        builder.editText.setText(item.getTitle());
        builder.show();
    }

    /** The item's date (today for a new one); choosing it saves the item. */
    public void pickDate(final TimeListItem item) {
        Calendar calendar = Calendar.getInstance();
        // A stored item's picker opens on its saved target date.
        if (item.getId() != 0) {
            calendar.setTimeInMillis(item.getTarget());
        }
        new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar target = Calendar.getInstance();
                // clear() drops the current time of day, so the target is midnight of the chosen
                // day in the default time zone. month is zero-based, as DatePicker supplies it and
                // Calendar.set expects it.
                target.clear();
                target.set(year, month, dayOfMonth);
                // A title edit reaches storage only through this save, so leaving the date picker
                // without choosing a date keeps the old stored title.
                item.setTarget(target.getTimeInMillis()).save();
                changed();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the stored items again and redraws the widget. */
    public void changed() {
        reload();
        // Reloading first brings the list in step with storage before the widget is asked to
        // redraw.
        FrameWorkWidget.updateWidget(appWidget);
    }
}
