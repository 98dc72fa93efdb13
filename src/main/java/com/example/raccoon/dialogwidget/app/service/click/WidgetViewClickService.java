/*
 * Handles a single tap on a widget's own views by reloading the widget and passing the tapped view
 * id and the intent to the widget's builder. It also provides currentWidget, which the list-row
 * click service uses to get the same fresh copy.
 */
package com.example.raccoon.dialogwidget.app.service.click;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.WidgetClickService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * Taps on a widget's views (AbstractWidgetBuilder.setViewClickIntent): a single tap goes to the
 * widget's builder, which acts on the tapped view.
 */
public class WidgetViewClickService extends WidgetClickService {

    @Override
    public void onSingleClick(Intent intent) {
        AppWidget widget = currentWidget(intent);
        if (widget != null) {
            // A missing view id arrives as 0.
            FrameWorkWidget.createBuilder(this, widget).bindClickView(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0), intent);
        }
    }

    /** The tapped widget as stored now (the one in the intent dates from its last drawing), put back into the intent. */
    static AppWidget currentWidget(Intent intent) {
        AppWidget widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (widget == null) {
            return null;
        }
        // The eager find (true) also loads the associated rows, so the builder sees the widget's
        // current settings rather than the copy frozen into the pending intent.
        AppWidget stored = LitePal.find(AppWidget.class, widget.getId(), true);
        // If the row is gone, the intent's copy is returned unchanged, so the tap still reaches a
        // handler.
        if (stored != null) {
            widget = stored;
            // Writing the stored copy back means any later reader of this intent's extra gets it
            // too.
            intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        }
        return widget;
    }
}
