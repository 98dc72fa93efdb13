/*
 * Renders a note widget that shows one text bubble, styled from the widget's stored style and
 * filled with its stored chat content. Taps on the bubble go through bindClickView to fillLunar,
 * which opens the ChatEditPage dialog for this widget. Item clicks open the designer, and
 * fillEvent only redraws the widget. The title, content and date hooks do nothing.
 */
package com.example.raccoon.dialogwidget.widget.note;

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

public class NoteView extends AbstractWidgetBuilder {

    public NoteView(Context context, AppWidget widget) {
        super(context, R.layout.layout_note_body, widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBackgroundImage(style.getImgBgPath(), style.getRoundRadius());
        setTextWithFont(R.id.w_chat_content, feature.getChatContent(), style.getFontType());
        // "#607d8b" is passed as the fallback to textOrDefault for the font colour.
        setTextColor(R.id.w_chat_content, textOrDefault(style.getFontColor(), "#607d8b"));
        setTextViewTextSize(R.id.w_chat_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        // A non-zero shape applies the style's shape gravity to the bubble. Shape 0 zeroes the
        // bubble padding instead.
        if (style.getShape() != 0) {
            setShapeGravity(R.id.layout_bubble, style.getShapeGravity());
        } else setViewPadding(R.id.layout_bubble, 0, 0, 0, 0);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
        // An empty intent is enough here, because bindClickView ignores both the id and the data
        // and always opens the editor.
        setViewClickIntent(R.id.layout_bubble, new Intent());
    }

    @Override
    public void bindClickView(int id, Intent data) {
        fillLunar(data);
    }

    @Override
    public void bindItemView(int viewId, Intent data) {
        openDesigner(widget);
    }

    @Override
    public void fillDate(Intent data) {

    }

    @Override
    public void fillEvent(Intent data, WidgetKind widgetType) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent data) {
        DialogActivity.startWidgetDialog(ChatEditPage.class, widget);
    }
}
