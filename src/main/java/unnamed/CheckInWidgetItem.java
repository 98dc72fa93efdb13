/*
 * Builds one check-in row for the widget and handles taps on it. bindContent sets the state icon,
 * title, yearly day count and font colour, and stores the item id in the row's click intent.
 * onItemClick reads that id back and opens CheckInDetailActivity for it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

import java.util.Calendar;

/**
 * One row of the check-in widget: today's state, the item's title and its days this year. A tap opens
 * the item's screen.
 */
public class CheckInWidgetItem extends WidgetListItem<CheckInItem> {

    public CheckInWidgetItem(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_item_check_in);
    }

    @Override
    public void bindContent() {
        String color = textOrDefault(widget.getWidgetStyle().getFontColor(), "#607d8b");
        // One Calendar serves both the checked test and the year, so both use the same moment.
        Calendar today = Calendar.getInstance();
        setImageViewResource(R.id.iv_check_in_state,
                CheckInDetailActivity.isChecked(item, today) ? R.drawable.ic_check_in_done : R.drawable.ic_check_in_todo);
        setTextViewText(R.id.tv_check_in_title, item.getTitle());
        setTextViewText(R.id.tv_check_in_days, CheckInDetailActivity.daysChecked(item, today.get(Calendar.YEAR)) + "天");
        setTextColor(R.id.tv_check_in_title, color);
        setTextColor(R.id.tv_check_in_days, color);
        // onItemClick reads this id back from the intent it is given.
        setClickIntent(R.id.ll_check_in_item, new Intent().putExtra(CheckInDetailActivity.ITEM_ID, item.getId()));
    }

    /** The row's item, in its own screen. */
    @Override
    public void onItemClick(int viewId, Intent intent) {
        Intent detail = new Intent(App.context, CheckInDetailActivity.class);
        detail.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // Falls back to 0 when the extra is missing.
        detail.putExtra(CheckInDetailActivity.ITEM_ID, intent.getLongExtra(CheckInDetailActivity.ITEM_ID, 0));
        // Starting an activity from a context that is not an activity requires this flag.
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(detail);
    }
}
