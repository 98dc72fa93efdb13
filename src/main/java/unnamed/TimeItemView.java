/*
 * Fills one row from its TimeListItem and the widget's style. The row shows the title and the
 * target date as yyyy/MM/dd in the default locale. It also shows a label chosen by whether the
 * target lies before ColorUtils.periodStartMillis(), and the day count from ColorUtils.daysUntil.
 * All four texts take the style's font colour.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A row of the TIME_LIST widget: the countdown's title and date, and the days to it ("还有") or
 * since it ("已经"). A tap goes to the widget (TimeListView.bindItemView).
 */
public class TimeItemView extends WidgetListItem<TimeListItem> {

    public TimeItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_time_list);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.time_item_title, item.getTitle());
        setTextViewText(R.id.time_item_date, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(item.getTarget()));
        // The test is strict, so a target exactly equal to periodStartMillis() counts as not yet
        // passed and gets the "还有" label.
        setTextViewText(R.id.time_item_label, item.getTarget() < ColorUtils.periodStartMillis() ? "已经" : "还有");
        setTextViewText(R.id.time_item_days, String.valueOf(ColorUtils.daysUntil(item.getTarget())));
        setTextColor(R.id.time_item_title, style.getFontColor());
        setTextColor(R.id.time_item_date, style.getFontColor());
        setTextColor(R.id.time_item_label, style.getFontColor());
        setTextColor(R.id.time_item_days, style.getFontColor());
        // Preview rows get no fill-in intent, so tapping them does nothing. Live rows set an empty
        // intent that is merged into the list's click template.
        if (!isPreview) {
            setOnClickFillInIntent(R.id.time_item_root, new Intent());
        }
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
    }
}
