/*
 * Renders the user's own bubble in a chat widget, reading colour, font and image from the widget
 * style and nick and text from the widget feature itself. bindFooter tags the message view with
 * ACTION_RIGHT for ChatView's dispatch. A click opens the SendMessageAction dialog for this
 * widget, and an item tap opens the designer. bindStyle applies the bubble colour and radius, nick
 * visibility, text, font size and image padding.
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
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.AbstractWidgetBuilder;
import unnamed.ColorUtils;
import unnamed.SendMessageAction;
import unnamed.WidgetKind;

public class ChatRightView extends AbstractWidgetBuilder {

    public ChatRightView(Context context, AppWidget appWidget) {
        super(context, R.layout.dialog_widget_chat_right_layout, appWidget);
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
        // ChatView switches on this action string to send taps on this bubble to the message
        // dialog.
        intent.setAction("ACTION_RIGHT");
        setViewClickIntent(R.id.chat_msg, intent);
    }

    @Override
    public void bindItemView(int position, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void bindClickView(int clickId, Intent intent) {
        // Opens the dialog in which the user enters the text this bubble shows.
        DialogActivity.startWidgetDialog(SendMessageAction.class, widget);
    }

    @Override
    public void fillDate(Intent intent) {

    }

    @Override
    public void fillLunar(Intent intent) {

    }

    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void bindStyle() {
        // As in the left view, a widget loaded without its associations is reloaded eagerly.
        if (widget.getWidgetFeature() == null) {
            widget = LitePal.find(AppWidget.class, widget.getId(), true);
        }
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        // Unlike the left bubble, the colour is taken from the shared widget style rather than
        // from separate per-side chat data.
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setBubbleColor(style.getBubbleColor());

        // Hides the name when the nick is null or empty, and shows it otherwise.
        if (TextUtils.isEmpty(feature.getNick())) {
            setViewVisibility(R.id.chat_name, View.GONE);
        } else {
            setViewVisibility(R.id.chat_name, View.VISIBLE);
            setTextViewText(R.id.chat_name, feature.getNick());
        }
        // Runs after the nick check, so the style flag decides the final visibility: 0 shows the
        // name, any other value hides it.
        if (style.getChatNickShow() == 0){
            setViewVisibility(R.id.chat_name, View.VISIBLE);
        }else{
            setViewVisibility(R.id.chat_name, View.GONE);
        }
        setTextColor(R.id.chat_msg, style.getFontColor());
        // The content is passed on as stored; there is no placeholder for empty text here.
        setTextWithFont(R.id.chat_msg, feature.getChatContent(), style.getFontType());
        setTextViewTextSize(R.id.chat_msg, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setImage(R.id.chat_img, style.getImgPath());
        // Converts the dp padding from the style to pixels, which setViewPadding expects.
        int p = ColorUtils.dpToPx(App.context, style.getImgPadding());
        setViewPadding(R.id.chat_img, p, p, p, p);
    }
}
