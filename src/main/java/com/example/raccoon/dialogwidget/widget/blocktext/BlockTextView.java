/*
 * Shows a block with the user's chat text in the chosen font and colour, plus an optional icon
 * that launches a chosen app. bindFooter puts the app's package name into the icon's click intent
 * as "pkg". When the icon is tapped, bindClickView reads that extra back and opens the package, or
 * shows a toast if none is set. Any other tapped id goes to fillLunar, which opens the
 * ChatEditPage dialog to edit the text. fillEvent requests an update and fillDate does nothing.
 */
package com.example.raccoon.dialogwidget.widget.blocktext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.ChatEditPage;
import unnamed.WidgetKind;

public class BlockTextView extends AbstractWidgetBuilder {

    public BlockTextView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_text_chat, widget);
    }

    @Override
    public void bindClickView(int id, Intent sourceIntent) {
        switch (id) {
            // The default case is listed first, but switch order does not matter: every id other
            // than photo_open_apps opens the text editor.
            default:
                fillLunar(sourceIntent);
                break;
            case R.id.photo_open_apps:
                // This extra comes from the intent built in bindFooter. A null or empty value
                // shows a toast that sends the user to the edit screen, and nothing is launched.
                final String pkgname = sourceIntent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkgname)) {
                    FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
                    break;
                }
                DrawboardActivity.openPackage(pkgname);
                break;
        }
    }

    @Override
    public void bindItemView(int adapterViewID, Intent sourceIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        //设置背景
        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        //设置文字与颜色
        setTextWithFont(R.id.text_widget, widgetFeature.getChatContent(), widgetStyle.getFontType());
        setTextColor(R.id.text_widget, widgetStyle.getFontColor());

        //是否使用图标
        if (widgetStyle.getImgShow() == 0) {
            setImage(R.id.photo_open_apps, widgetStyle.getImgPath());
            setImagePadding(R.id.photo_open_apps, widgetStyle.getImgPadding());
            setViewVisibility(R.id.photo_open_apps, View.VISIBLE);
        } else {
            setViewVisibility(R.id.photo_open_apps, View.GONE);
        }
    }

    @Override
    public void bindFooter() {
        final WidgetFeature widgetFeature = widget.getWidgetFeature();
        // The package name is copied into the intent at bind time. A later change to the setting
        // reaches taps only after the footer is bound again.
        setViewClickIntent(R.id.photo_open_apps,
                new Intent()
                        .putExtra("pkg", widgetFeature.getAppPkgName()));
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void fillEvent(Intent sourceIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillDate(Intent sourceIntent) {

    }

    @Override
    public void fillLunar(Intent sourceIntent) {
        // The lunar fill is reused as the entry point to the chat text editor dialog.
        DialogActivity.startWidgetDialog(ChatEditPage.class, widget);
    }
}
