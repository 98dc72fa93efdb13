/*
 * Handles a single tap on a row of a widget's list, after the tapped widget has been reloaded from
 * the database. Rows that carry their own class name are built by reflection and handle the tap
 * themselves. All other rows are passed, with the row's view id and the whole intent, to the
 * widget's builder.
 */
package com.example.raccoon.dialogwidget.app.service.click;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.WidgetClickService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetListItem;

/**
 * Taps on the rows of a widget's list (AbstractWidgetBuilder.setItemClickTemplate, each row's
 * fill-in intent merged in): a single tap goes to the row's own handler when the row names its
 * class ("AW_PROVIDER_ITEM_CLASS"), else to the widget's builder.
 */
public class WidgetItemViewClickService extends WidgetClickService {

    @Override
    public void onSingleClick(Intent intent) {
        AppWidget widget = WidgetViewClickService.currentWidget(intent);
        if (widget == null) {
            return;
        }
        // The id is 0 when the extra is missing, and it is then passed on like any other id.
        int viewId = intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0);
        String rowClass = intent.getStringExtra("AW_PROVIDER_ITEM_CLASS");
        if (rowClass == null) {
            FrameWorkWidget.createBuilder(this, widget).bindItemView(viewId, intent);
            return;
        }
        try {
            // The named class needs a public constructor taking (Context, AppWidget) and must be a
            // WidgetListItem. A new instance is made on every tap, so it keeps no state between
            // taps.
            WidgetListItem<?> row = (WidgetListItem<?>) Class.forName(rowClass)
                    .getConstructor(Context.class, AppWidget.class).newInstance(this, widget);
            row.onItemClick(viewId, intent);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as an unknown class or a missing constructor, is
            // rethrown unchecked rather than ignored.
            throw new IllegalStateException(e);
        }
    }
}
