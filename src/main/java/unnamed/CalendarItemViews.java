/*
 * Binds one CalendarItem into its RemoteViews cell using the widget's style. It sets the text and
 * colour of the day and lunar labels, and the visibility of the lunar label and the today marker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * A cell of the calendar widget's grid: the day (or weekday heading) in the font colour, faint for
 * the days of the months beside, today marked; the lunar day below when
 * the style shows it (style.showLunar).
 */
public class CalendarItemViews extends WidgetListItem<CalendarItem> {

    public CalendarItemViews(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_calendar_day);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        int color = Color.parseColor(textOrDefault(style.getFontColor(), "#607d8b"));
        if (!item.inMonth) {
            // Keeps the RGB and replaces the alpha with 0x60. For example, #607d8b becomes
            // 0x60607d8b, about 38% opaque.
            color = (color & 0x00FFFFFF) | 0x60000000;
        }
        setTextViewText(R.id.calendar_day, item.text);
        setTextColor(R.id.calendar_day, color);
        setTextViewText(R.id.calendar_lunar, item.lunar);
        setTextColor(R.id.calendar_lunar, color);
        // Hidden when the style turns it off or the text is empty, as lunarText returns before
        // Android N.
        setViewVisibility(R.id.calendar_lunar, style.getShowLunar() != 0 && item.lunar.length() > 0 ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.calendar_today, item.today ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
    }
}
