/*
 * Builds calendar widget previews as live views. The widget's feature string is parsed into
 * calendar items, each item is bound into its own RemoteViews, and that list feeds a GridView
 * adapter inside the inflated widget view. The no-argument form makes a sample widget with a brown
 * bubble, white font and lunar dates, renders the items in preview mode and scales the result to
 * 90%. The other form renders a given widget as it is.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.List;

public class CalendarPreviewFactory implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget appWidget = WidgetPreviews.createWidget(this);
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        widgetStyle.setBubbleColor("#795548");
        widgetStyle.setShowLunar(1);
        widgetStyle.setFontColor("#FFFFFF");

        List<CalendarItem> calendarItems = CalendarFeatureParser.parseCalendarItems(appWidget.getWidgetFeature());
        ArrayList<RemoteViews> views = new ArrayList<>();
        for (CalendarItem calendarItem : calendarItems) {
            CalendarItemViews builder = new CalendarItemViews(App.context, appWidget);
            // isPreview must be set before bindContent for the item to render in preview mode.
            builder.isPreview = true;
            builder.item = calendarItem;
            builder.bindContent();
            views.add(builder);
        }
        // An empty item list leaves the grid with no cells.
        View view = WidgetPreviews.createWidgetView(appWidget);
        ((GridView)view.findViewById(R.id.widget_grid_view)).setAdapter(new RemoteViewsAdapter(views));
        // Scaling pivots on the view's centre by default, so the smaller preview stays centred.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget calendarWidget) {
        // Items are bound here without preview mode.
        List<CalendarItem> calendarItems = CalendarFeatureParser.parseCalendarItems(calendarWidget.getWidgetFeature());
        ArrayList<RemoteViews> views = new ArrayList<>();
        for (CalendarItem calendarItem : calendarItems) {
            CalendarItemViews builder = new CalendarItemViews(App.context, calendarWidget);
            builder.item = calendarItem;
            builder.bindContent();
            views.add(builder);
        }
        View view = WidgetPreviews.createWidgetView(calendarWidget);
        ((GridView)view.findViewById(R.id.widget_grid_view)).setAdapter(new RemoteViewsAdapter(views));
        return view;
    }
}
