/*
 * Builds the remote views for a list widget from its stored AppWidget record. bindStyle paints
 * background, bubble, text and icon tints from WidgetStyle and WidgetFeature. bindContent and
 * bindFooter wire click intents and attach TimeListService as the list's row source. Most click
 * and fill callbacks just call FrameWorkWidget.updateWidget to redraw, while the settings icon
 * opens TimeListSortActivity as a dialog.
 */
package com.example.raccoon.dialogwidget.widget.timelist;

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
import unnamed.TimeListSortActivity;
import unnamed.WidgetKind;

public class TimeListView extends AbstractWidgetBuilder {

    public TimeListView(Context context, AppWidget widget) {
        super(context, R.layout.widget_time_list, widget);
    }

    @Override
    public void bindTitle() {
        // Sets no title despite the name: it marks lv_content's data stale so the host re-queries
        // the factory behind TimeListService.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_content);
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // Root and add icon share one branch that only redraws; ids not listed fall through with
        // no effect.
        switch (viewId) {
            case R.id.root:
            case R.id.iv_add_new:
                FrameWorkWidget.updateWidget(widget);
                break;
            case R.id.iv_settings:
                DialogActivity.startWidgetDialog(TimeListSortActivity.class, widget);
                break;
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        // viewId and intent are unused, so every row tap opens the designer for this widget.
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setTextWithDefault(R.id.tv_time_list_replace, feature.getChatContent(), "倒/正计时");
        setTextColor(R.id.tv_time_list_replace, style.getFontColor());
        setIconTint(R.id.iv_delete, R.drawable.icon_20_delete, style.getFontColor());
        setIconTint(R.id.iv_settings, R.drawable.icon_23_settings, style.getFontColor());
        setIconTint(R.id.iv_add_new, R.drawable.icon_10_add_21_green, style.getFontColor());
        // Shape 0 strips all root padding; any other value places the root by the style's shape
        // gravity.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.root, style.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindContent() {
        setViewClickIntent(R.id.iv_add_new, new Intent());
        // When the list has no rows the add icon shows in its place, so an empty widget still has
        // a tap target.
        setEmptyView(R.id.lv_content, R.id.iv_add_new);
    }

    @Override
    public void bindFooter() {
        setItemClickTemplate(R.id.lv_content, new Intent());
        setViewClickIntent(R.id.iv_settings, new Intent());
        setViewClickIntent(R.id.root, new Intent());
        // The adapter intent names only the service class; each bind gets its own factory from
        // TimeListService.
        setRemoteAdapter(R.id.lv_content, new Intent(App.context, TimeListService.class));
    }

    @Override
    public void fillDate(Intent fillInIntent) {
        // Each fill callback ignores its intent (and kind) and just redraws.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent fillInIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
