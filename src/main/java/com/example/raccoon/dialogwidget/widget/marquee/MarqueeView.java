/*
 * Builds a marquee-layout app widget that shows the feature's chat content using the style's font,
 * colour, size, bubble colour and background image. A tap on the root goes through bindClickView
 * into fillLunar, which opens ChatEditPage in a widget dialog, while bindItemView opens the
 * designer. fillEvent only refreshes the widget, and the date, title and content hooks are empty.
 */
package com.example.raccoon.dialogwidget.widget.marquee;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ChatEditPage;
import unnamed.WidgetKind;

public class MarqueeView extends AbstractWidgetBuilder {

    public MarqueeView(Context context, AppWidget appWidget) {
        super(context, R.layout.layout_com_marquee, appWidget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindClickView(int position, Intent fillInIntent) {
        // The position and intent are not read, so every click opens the same editor dialog.
        fillLunar(fillInIntent);
    }

    @Override
    public void bindItemView(int position, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        // The same round radius is used for the background image here and for the bubble below.
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setTextWithFont(R.id.text, feature.getChatContent(), style.getFontType());
        // #607d8b is the fallback colour passed to textOrDefault for the text.
        setTextColor(R.id.text, textOrDefault(style.getFontColor(), "#607d8b"));
        setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());

        // A non-zero shape positions the root by shape gravity; shape 0 removes all root padding.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.root, style.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindFooter() {
        // An empty intent is enough because the click handler uses no extras.
        setViewClickIntent(R.id.root, new Intent());
    }

    @Override
    public void fillDate(Intent fillInIntent) {
    }

    @Override
    public void fillLunar(Intent fillInIntent) {
        DialogActivity.startWidgetDialog(ChatEditPage.class, widget);
    }

    @Override
    public void fillEvent(Intent template, WidgetKind kind) {

        FrameWorkWidget.updateWidget(widget);
    }

}
