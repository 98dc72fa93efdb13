/*
 * Builds the check-in widget's remote views from the widget_checkin layout, using the widget's
 * stored style and feature settings. bindFooter sets CheckInService as the remote adapter for
 * lv_check_in_list, and that service supplies the list rows. The buttons and the divider get empty
 * click intents, and clicks on them return through bindClickView. There, the check button starts a
 * sync through CheckInDataService, the add button opens the add-tag dialog, and any other view
 * only redraws the widget. Date, event and lunar fills also only redraw the widget, and a click on
 * any row opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.checkin;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.checkin.datasource.CheckInDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.AddTagFragment;
import unnamed.WidgetKind;

public class CheckInView extends AbstractWidgetBuilder {

    public CheckInView(Context context, AppWidget widget) {
        super(context, R.layout.widget_checkin, widget);
    }


    /**
     * Ignores its intent and only redraws the widget, as do fillEvent and fillLunar.
     */
    @Override
    public void fillDate(Intent data) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent data, WidgetKind widgetKind) {
        FrameWorkWidget.updateWidget(widget);
    }
    @Override
    public void fillLunar(Intent data) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindTitle() {
        // This binds no title text: it only asks the widget host to fetch lv_check_in_list's rows
        // again from the remote adapter.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_check_in_list);
    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        this.setBubbleStyle(widgetStyle.getBubbleColor(),widgetStyle.getRoundRadius());
        this.setBackgroundImage(widgetStyle.getImgBgPath(),widgetStyle.getRoundRadius());

        this.setIconTint(R.id.btn_refresh,R.drawable.vector_drawable_refresh,widgetStyle.getFontColor());
        this.setIconTint(R.id.btn_add,R.drawable.vector_drawable_add,widgetStyle.getFontColor());
        this.setIconTint(R.id.btn_check,R.drawable.vector_drawable_check,widgetStyle.getFontColor());

        // The title comes from the feature's chat content, and the fixed string is used when that
        // content is not set.
        this.setTextWithDefault(R.id.tv_title,widgetFeature.getChatContent(),"今日打卡");
        this.setTextColor(R.id.tv_title,widgetStyle.getFontColor());

        // A shape of 0 clears the divider's padding instead of placing the divider by the shape
        // gravity.
        if (widgetStyle.getShape()!=0)
        this.setShapeGravity(R.id.v_divide,widgetStyle.getShapeGravity());
        else
            this.setViewPadding(R.id.v_divide,0,0,0,0);


    }

    @Override
    public void bindContent() {

        // The intent is empty because bindClickView picks the action by view id.
        Intent clickIntent = new Intent();
        this.setViewClickIntent(R.id.btn_check,clickIntent );

        // An empty list shows the check button in its place, so the user can still start a sync.
        this.setEmptyView(R.id.lv_check_in_list,R.id.btn_check);
    }

    @Override
    public void bindFooter() {


        Intent clickIntent = new Intent();
        this.setViewClickIntent(R.id.btn_add, clickIntent);


        clickIntent = new Intent();
        // Each list row completes this template with its own fill-in intent, and the result
        // reaches bindItemView.
        this.setItemClickTemplate(R.id.lv_check_in_list, clickIntent);


        // CheckInService supplies the rows through the factory it creates.
        Intent intent = new Intent(context, CheckInService.class);
        setRemoteAdapter(R.id.lv_check_in_list,intent);


        clickIntent = new Intent();
        this.setViewClickIntent(R.id.v_divide, clickIntent);
    }

    @Override
    public void bindClickView(int viewId,Intent clickIntent) {

        switch (viewId) {
            case R.id.btn_check:
                // Runs the server sync with the click-update action, and the service redraws the
                // widget when it finishes.
                DataSourceService.startService(CheckInDataService.class,this.widget,"AW_PROVIDER_CLICK_UPDATE");
                break;
            case R.id.btn_add:
                DialogActivity.startWidgetDialog(AddTagFragment.class,widget);
                break;
            default:
                // The divider and any other view take this branch and only redraw the widget.
                FrameWorkWidget.updateWidget(widget);
                break;
        }
    }

    @Override
    public void bindItemView(int viewId, Intent fillIn) {
        // Every row opens the designer for this widget, whatever the viewId and the fill-in data
        // are.
        openDesigner(widget);
    }

}
