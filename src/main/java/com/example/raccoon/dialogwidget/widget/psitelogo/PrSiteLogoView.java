/*
 * Draws a two-text logo on a fixed black background with the style's corner radius. Everything,
 * texts included, is set in bindStyle, so bindTitle and bindContent stay empty. Each text falls
 * back to a fixed default when the feature has none, and both use the style's site font size. A
 * tap on the shape only redraws the widget, while the item-view path opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.psitelogo;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

/**
 * Site-logo widget: a left text and a right text on its own box, both at the logo font size, on a
 * black rounded background.
 */
public class PrSiteLogoView extends AbstractWidgetBuilder {

    public PrSiteLogoView(Context context, AppWidget widget) {
        super(context, R.layout.widget_site_logo, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        // The colour is fixed; the style's bubble colour is not used by this widget.
        setBubbleStyle("#000000", style.getRoundRadius());
        setTextViewText(R.id.site_left_text, textOrDefault(feature.getpSiteLeftText(), "会话"));
        setTextViewText(R.id.site_right_text, textOrDefault(feature.getpSiteRightText(), "微件"));
        setTextViewTextSize(R.id.site_left_text, TypedValue.COMPLEX_UNIT_SP, style.getpSiteFontSize());
        setTextViewTextSize(R.id.site_right_text, TypedValue.COMPLEX_UNIT_SP, style.getpSiteFontSize());
        // A shape value of 0 removes the shape's padding instead of applying gravity, so the texts
        // fill the box. Any other value positions the shape by the style's shape gravity.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.widget_shape, style.getShapeGravity());
        } else {
            setViewPadding(R.id.widget_shape, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindFooter() {
        // The intent is empty because bindClickView handles every click the same way, by
        // redrawing.
        setViewClickIntent(R.id.widget_shape, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    /**
     * Date and lunar events leave the logo as drawn; only fillEvent and clicks redraw it.
     */
    @Override
    public void fillDate(Intent intent) {
    }

    @Override
    public void fillLunar(Intent intent) {
    }
}
