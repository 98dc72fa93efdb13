/*
 * Draws a text chip whose layout comes from the stored direction, parsed once at construction.
 * Unlike the parcel chip, the text is set in bindStyle from the feature's chat content, so
 * bindContent has nothing to do. bindFooter stores the chosen app's package in the picture's click
 * intent, and bindClickView reads it back to open that app. Taps on the chip itself open the chat
 * edit dialog.
 */
package com.example.raccoon.dialogwidget.widget.chiptext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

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
import unnamed.WidgetOptions;

/**
 * Chip text widget: the user's text on a chip, with a picture that opens the app chosen for it.
 */
public class ChipTextView extends AbstractWidgetBuilder {

    public ChipTextView(Context context, AppWidget widget) {
        super(context, WidgetOptions.chipLayoutId(WidgetOptions.parseChipTextDirection("" + widget.getWidgetStyle().getDirection())), widget);
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        if (viewId == R.id.chip_icon) {
            // The package comes from the intent bindFooter built, so it is the one stored at the
            // last redraw. A missing or empty package shows a toast and opens nothing.
            String pkg = intent.getStringExtra("pkg");
            if (TextUtils.isEmpty(pkg)) {
                FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.openPackage(pkg);
            }
        } else {
            // Any other view, chip_do or chip_return, opens ChatEditPage for this widget.
            DialogActivity.startWidgetDialog(ChatEditPage.class, widget);
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleColor(style.getBubbleColor());
        setTextColor(R.id.chip_content, style.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setShapeGravity(R.id.chip_do, style.getGravity());
        setTextWithFont(R.id.chip_content, feature.getChatContent(), style.getFontType());
        setImage(R.id.chip_icon, style.getImgPath());
    }

    @Override
    public void bindFooter() {
        // The package name travels in the "pkg" extra that bindClickView reads; the other two
        // intents carry nothing and are told apart by view id.
        setViewClickIntent(R.id.chip_icon, new Intent().putExtra("pkg", widget.getWidgetFeature().getAppPkgName()));
        setViewClickIntent(R.id.chip_do, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindContent() {
    }

    /**
     * Events and date changes redraw the chip; fillLunar leaves it as drawn.
     */
    @Override
    public void fillEvent(Intent intent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillDate(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
    }
}
