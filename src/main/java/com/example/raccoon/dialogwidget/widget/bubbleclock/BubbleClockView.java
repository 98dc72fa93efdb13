/*
 * Builds a bubble-clock widget whose layout is picked once, in the constructor, from the direction
 * stored in the style, so a new direction needs a new builder. bindStyle fills the bubble with the
 * clock format, the custom text, the picture and its placement. bindFooter tags the picture with
 * the package to open. bindClickView then opens that package when the picture is tapped, and
 * rebuilds the widget for any other tap.
 */
package com.example.raccoon.dialogwidget.widget.bubbleclock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

/**
 * Bubble clock: as the bubble text (picture beside a bubble, placed by the style's direction), with
 * the time in the chosen format (style.clockFormat) in the bubble over the custom text. The picture
 * opens the chosen app; the bubble redraws.
 */
public class BubbleClockView extends AbstractWidgetBuilder {

    public BubbleClockView(Context context, AppWidget widget) {
        // The layout id is an argument of super, so the direction is resolved in a static helper,
        // the only kind of call allowed before the superclass constructor.
        super(context, WidgetOptions.bubbleClockLayoutId(findDirection(widget)), widget);
    }

    /** The direction whose key is the stored direction, else the first. */
    private static int findDirection(AppWidget widget) {
        // The stored direction is turned into a string so it can be compared with the keys. A
        // stored value with no matching key falls back to direction 1.
        String direction = "" + widget.getWidgetStyle().getDirection();
        for (int dir : WidgetOptions.bubbleClockDirectionValues()) {
            if (WidgetOptions.bubbleClockDirectionKey(dir).equals(direction)) {
                return dir;
            }
        }
        return 1;
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleStyle(style.getBubbleColor(), style.getRoundRadius());
        setBubbleColor(style.getBubbleColor());
        setTimeText(R.id.bubble_clock_time, textOrDefault(style.getClockFormat(), "HH:mm"));
        setTextViewTextSize(R.id.bubble_clock_time, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
        setTextColor(R.id.bubble_clock_time, style.getFontColor());
        setTextColor(R.id.text_content, style.getFontColor());
        setTextViewTextSize(R.id.text_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        // A widget with no custom text shows a placeholder marking where that text goes.
        setTextWithFont(R.id.text_content, textOrDefault(feature.getChatContent(), "(自定义文本)"), style.getFontType());
        setShapeGravity(R.id.card_layout, style.getGravity());
        setImage(R.id.text_btn, style.getImgPath());
        setImagePadding(R.id.text_btn, style.getImgPadding());
    }

    @Override
    public void bindContent() {
    }

    @Override
    public void bindFooter() {
        // The package travels on the click intent, so bindClickView reads it from the extra rather
        // than from the feature. A package changed later only takes effect once the footer is
        // bound again.
        setViewClickIntent(R.id.text_btn, new Intent().putExtra("pkg", widget.getWidgetFeature().getAppPkgName()));
        setViewClickIntent(R.id.card_layout, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        if (viewId != R.id.text_btn) {
            FrameWorkWidget.updateWidget(widget);
            return;
        }
        String pkg = intent.getStringExtra("pkg");
        // A null or empty package launches nothing; instead a toast says no app is set and that a
        // double tap opens the editor.
        if (TextUtils.isEmpty(pkg)) {
            FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.openPackage(pkg);
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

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
