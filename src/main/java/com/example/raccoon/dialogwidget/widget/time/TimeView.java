package com.example.raccoon.dialogwidget.widget.time;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.service.widget.KeepService;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ColorUtils;

/**
 * Reuses the text widget's layout and styling, but first replaces the chat content with a
 * formatted time.
 */
public class TimeView extends TextView {
    public TimeView(Context context, AppWidget widget) {
        super(context, widget);
        KeepService.keepAlive();
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindStyle() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        long days = ColorUtils.daysUntil(widgetFeature.getTimeTargetDate());
        String text;
        try {
            // The format text is user-entered and gets a single long argument, the days to or since
            // the target date. A bad or null pattern throws, and the error message is shown in its
            // place.
            text = String.format(widgetFeature.getTimeFormatText(), days);
        } catch (Exception e) {
            e.printStackTrace();
            text = "(表达式有误,请重新填写)";
        }
        // The text is stored and saved before super.bindStyle, which reads getChatContent.
        // Reversing the order would draw stale text.
        widgetFeature.setChatContent(text);
        widgetFeature.update(widgetFeature.getId());
        super.bindStyle();
    }

    @Override
    public void bindClickView(int viewId, Intent clickIntent) {
            // Any click, whatever the view, only refreshes and toasts. The parent's app launch and
            // edit dialog are not used here.
            FrameWorkWidget.updateWidget(widget);
            FrameWorkWidget.showToast("计时数据已刷新");

    }


    @Override
    public void bindItemView(int itemId, Intent clickIntent) {
        openDesigner(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

}
