/*
 * Builds the RemoteViews for the Doraemon-styled widget. bindStyle does the work: a background
 * cropped to the screen size with rounded corners, the user's picture, the bubble text and its
 * size, padding, and shape placement. The title, content, date and lunar hooks are empty. Clicks
 * on the shape and event fills redraw the widget, and item callbacks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.doraemon;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

/**
 * 哆啦A梦样式桌面
 */
public class DoraemonView extends AbstractWidgetBuilder {

    public DoraemonView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_doraemon, appWidget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        //设置背景
        try {
            // If anything throws while decoding, cropping or rounding, the catch shows the raw
            // drawable instead, without cropping or rounded corners.
            Point point = FrameWorkWidget.getScreenSize(context);
            setImageViewBitmap(R.id.layout_background,
                    ColorUtils.roundBitmap(
                            ColorUtils.cropCenter(BitmapFactory.decodeResource( context.getResources(),R.drawable.doraemon_bg),point.x, point.y),
                            ColorUtils.dpToPx(context,widgetStyle.getRoundRadius()))
            );
        } catch (Exception e) {
            setImageViewResource(R.id.layout_background, R.drawable.doraemon_bg);
        }

        // R.mipmap.app_icon is passed as the fallback image for the picture.
        setImage(R.id.layout_picture, widgetStyle.getImgPath(), R.mipmap.app_icon);
        setTextWithDefault(R.id.layout_bubble_text, feature.getChatContent(),"会话微件");
        setTextViewTextSize(R.id.layout_bubble_text, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getDoraemonFontSize());
        // The dp value from the style is turned into pixels and used on all four sides of the
        // picture.
        int doraemonPadding = ColorUtils.dpToPx(App.context,widgetStyle.getDoraemonPadding());
        setViewPadding(R.id.layout_picture,doraemonPadding,doraemonPadding,doraemonPadding,doraemonPadding);

        // Shape 0 means no shape, so padding is zeroed; any other value places the shape using the
        // stored gravity.
        if (widgetStyle.getShape() != 0)
            setShapeGravity(R.id.widget_shape,widgetStyle.getShapeGravity());
        else
            setViewPadding(R.id.widget_shape, 0, 0, 0, 0);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
        // An empty Intent is registered for widget_shape; bindClickView redraws the widget for any
        // viewId it receives.
        setViewClickIntent(R.id.widget_shape, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindItemView(int listViewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void fillDate(Intent intent) {

    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void fillEvent(Intent intent, WidgetKind widgetKind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
