/*
 * Renders the other party's bubble in a chat widget, using the LeftChatData held by the widget
 * feature. Most hooks are empty. bindFooter tags the message view with ACTION_LEFT so the
 * enclosing chat view can tell which bubble was tapped. bindStyle does the real work: bubble
 * colour, nick, font colour, text and image come from the left data, while radius, nick
 * visibility, font size, font type and image padding come from the widget style.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.WidgetKind;

public class ChatLeftView extends AbstractWidgetBuilder {
    /**
     * Set by bindStyle from the widget feature and stays null until bindStyle has run.
     */
    public LeftChatData leftChatData;

    public ChatLeftView(Context context, AppWidget appWidget) {
        super(context, R.layout.dialog_widget_chat_left_layout, appWidget);
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
        Intent intent = new Intent();
        // ChatView switches on this action string to route taps to the left bubble.
        intent.setAction("ACTION_LEFT");
        setViewClickIntent(R.id.chat_msg, intent);
    }

    @Override
    public void bindClickView(int clickId, Intent intent) {

    }

    @Override
    public void fillDate(Intent intent) {

    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void bindItemView(int position, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindStyle() {
        if (widget.getWidgetFeature() == null) {
            // Passing true makes LitePal load associated records eagerly, so the style and feature
            // are filled in before they are read below.
            widget = LitePal.find(AppWidget.class, widget.getId(), true);
        }
        WidgetStyle style = widget.getWidgetStyle();
        leftChatData = widget.getWidgetFeature().getOtherChatData();
        // The bubble colour comes from the left chat data rather than the style, so both bubbles
        // can have different colours.
        setBubbleStyle(leftChatData.getBubbleColor(), style.getRoundRadius());
        setBubbleColor(leftChatData.getBubbleColor());

        String leftNick = leftChatData.getNick();
        if (TextUtils.isEmpty(leftNick)) {
            setViewVisibility(R.id.chat_name, View.GONE);
        } else {
            setTextViewText(R.id.chat_name, leftChatData.getNick());
            setViewVisibility(R.id.chat_name, View.VISIBLE);
        }
        // This check runs after the nick check, so its setting decides the name's final
        // visibility: 0 shows it and any other value hides it.
        if (style.getChatNickShow() == 0){
            setViewVisibility(R.id.chat_name, View.VISIBLE);
        }else{
            setViewVisibility(R.id.chat_name, View.GONE);
        }
        setTextColor(R.id.chat_msg, leftChatData.getFontColor());
        setTextViewTextSize(R.id.chat_msg, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        String leftContent = leftChatData.getContent();
        // Null or empty content is replaced by a fixed placeholder, so the bubble never shows up
        // empty.
        if (TextUtils.isEmpty(leftContent)) {
            leftContent = "(对方未发送内容)";
        }
        setTextWithFont(R.id.chat_msg, leftContent, style.getFontType());
        setImage(R.id.chat_img, leftChatData.getImgPath());
        // Image padding is stored in dp and converted to pixels, because setViewPadding takes
        // pixel values.
        int p = ColorUtils.dpToPx(App.context, widget.getWidgetStyle().getImgPadding());
        setViewPadding(R.id.chat_img, p, p, p, p);
    }
}
