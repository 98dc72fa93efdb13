/*
 * Builds the express-list widget: a list backed by ExpressService, an empty-state view, and a
 * header bubble whose text and icons take the style's font colour. bindTitle asks AppWidgetManager
 * to reload the list data. The add button opens ExpressDialog, the shape and empty view redraw the
 * widget, and item callbacks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.expresslist;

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
import unnamed.ExpressDialog;
import unnamed.WidgetKind;

/**
 *  快递桌面微件
 */
public class ExpressView extends AbstractWidgetBuilder {

  public ExpressView(Context context, AppWidget appWidget) {
    super(context, R.layout.widget_express_list, appWidget);
  }

  @Override
  public void bindTitle() {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    int appWidgetId = widget.getAppWidgetId();
    // notifyAppWidgetViewDataChanged makes the list's factory reload its data, so each bind
    // refreshes the rows.
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.api_data_list);
  }

  @Override
  public void bindContent() {
    setViewClickIntent(R.id.widget_content_empty, new Intent());
    // The empty view gets its click intent first, so tapping it while the list has no rows redraws
    // the widget.
    setEmptyView(R.id.api_data_list, R.id.widget_content_empty);
  }

  @Override
  public void bindFooter() {
    // The list gets one shared click template, and the add button and the shape each get their own
    // click intent.
    setItemClickTemplate(R.id.api_data_list,new Intent());
    setViewClickIntent(R.id.marquee_dialog_line_btn, new Intent());
    setViewClickIntent(R.id.widget_shape, new Intent());
    // The remote adapter points api_data_list at ExpressService, which creates the factory that
    // supplies the rows.
    setRemoteAdapter(R.id.api_data_list, new Intent(App.context, ExpressService.class));
  }


  @Override
  public void fillDate(Intent intent) {
    FrameWorkWidget.updateWidget(widget);
  }

  @Override
  public void fillLunar(Intent intent) {
    FrameWorkWidget.updateWidget(widget);
  }

  @Override
  public void fillEvent(Intent intent, WidgetKind widgetKind) {
    FrameWorkWidget.updateWidget(widget);
  }

  @Override
  public void bindClickView(int viewId, Intent intent) {
    // Any viewId not listed below is ignored.
    switch (viewId) {
      case R.id.marquee_dialog_line_btn:
        DialogActivity.startWidgetDialog(ExpressDialog.class, widget);
        break;
      case R.id.widget_shape:
        FrameWorkWidget.updateWidget(widget);
        break;
      case R.id.widget_content_empty:
        FrameWorkWidget.updateWidget(widget);
        break;
    }
  }

  @Override
  public void bindItemView(int listViewId, Intent intent) {
    openDesigner(widget);
  }

  @Override
  public void bindStyle() {
    WidgetStyle widgetStyle = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();
    // The same round radius is used for both the background image and the bubble, so their corners
    // match.
    setBackgroundImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
    setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
    setTextWithDefault(R.id.marquee_dialog, feature.getChatContent(),"我的快递");

    setTextColor(R.id.marquee_dialog, widgetStyle.getFontColor());
    // All three icons are tinted with the font colour so they match the bubble text.
    setIconTint(R.id.marquee_dialog_first_btn,R.drawable.ic_express_box, widgetStyle.getFontColor());
    setIconTint(R.id.marquee_dialog_line_btn,R.drawable.ic_express_add, widgetStyle.getFontColor());
    setIconTint(R.id.widget_content_empty,R.drawable.ic_express_empty, widgetStyle.getFontColor());

    // Shape 0 means no shape, so padding is zeroed; otherwise the shape is placed using the stored
    // gravity.
    if (widgetStyle.getShape() != 0)
        setShapeGravity(R.id.widget_shape,widgetStyle.getShapeGravity());
    else
        setViewPadding(R.id.widget_shape, 0, 0, 0, 0);
  }

}
