/*
 * Renders the clipboard pad widget, whose list rows come from ClipboardService through the remote
 * adapter set in bindFooter. bindContent asks the host to reload that list, and bindStyle applies
 * colors, the background image, the label and the panel layout. bindFooter wires the add button,
 * the text panel and a shared row template, and their clicks return to bindClickView or
 * bindItemView. The add button opens ClipboardDialog, while the panel and all three fill callbacks
 * just redraw the widget.
 */
package com.example.raccoon.dialogwidget.widget.clipboard;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ClipboardDialog;
import unnamed.WidgetKind;

public class ClipboardView extends AbstractWidgetBuilder {
    public ClipboardView(Context context, AppWidget appWidget) {
        super(context, R.layout.appwidget_pad_clipboard, appWidget);
    }

    @Override
    public void bindContent() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The notification makes the host re-query the list's factory for item_widget_list, so
        // rows are re-read each time content is bound.
        manager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.item_widget_list);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindClickView(int id, Intent fillInIntent) {
        switch (id) {
            case R.id.item_widget_add:
                // The add button opens the clipboard dialog for this widget.
                DialogActivity.startWidgetDialog(ClipboardDialog.class, widget);
                break;
            case R.id.text_panel:
                FrameWorkWidget.updateWidget(widget);
                break;
        }
    }

    @Override
    public void bindItemView(int id, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setBubbleStyle(ws.getBubbleColor(), ws.getRoundRadius());
        setBackgroundImage(ws.getImgBgPath(), ws.getRoundRadius());
        // The label falls back to the default clipboard text when the stored content is empty.
        setTextWithDefault(R.id.clipboard_text, wf.getChatContent(), "粘贴板");
        setTextColor(R.id.clipboard_text, ws.getFontColor());
        setIconTint(R.id.clipboard_icon, R.drawable.ic_widget_appwidget, ws.getFontColor());
        setIconTint(R.id.item_widget_add, R.drawable.ic_widget_setting, ws.getFontColor());
        // A shape of 0 strips all padding from the text panel instead of positioning it; any other
        // shape applies the stored shape gravity.
        if (ws.getShape() != 0) {
            setShapeGravity(R.id.text_panel, ws.getShapeGravity());
        } else {
            setViewPadding(R.id.text_panel, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindFooter() {
        // All rows share one empty click template, and bindItemView ignores the id, so any row
        // click opens the designer.
        setItemClickTemplate(R.id.item_widget_list, new Intent());
        setViewClickIntent(R.id.item_widget_add, new Intent());
        setViewClickIntent(R.id.text_panel, new Intent());
        // Points the list at ClipboardService, which builds its factory from this intent.
        setRemoteAdapter(R.id.item_widget_list, new Intent(App.context, ClipboardService.class));
    }

    @Override
    public void fillDate(Intent inFillIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent inFillIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent inFillIntent, WidgetKind tag) {
        FrameWorkWidget.updateWidget(widget);
    }

}
