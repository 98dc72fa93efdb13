/*
 * Renders a chip-style clock widget. layoutFor maps the stored direction to a layout before the
 * superclass is built. bindStyle applies the color, text size, gravity, time format and image.
 * bindFooter attaches the date-app package to the date view so that bindClickView can launch it.
 * Only fillEvent redraws the widget; fillDate and fillLunar do nothing.
 */
package com.example.raccoon.dialogwidget.widget.clipclock;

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
import unnamed.WidgetOptions;
import unnamed.WidgetKind;

public class ChipClockView extends AbstractWidgetBuilder {

    public ChipClockView(Context context, AppWidget appWidget) {
        // layoutFor is static because it must run before the superclass constructor, where
        // instance state is not yet available.
        super(context, layoutFor(appWidget), appWidget);
    }

    /**
     * Picks the layout by finding the direction whose name equals the stored direction's decimal
     * text. Only the first five entries of clipClockDirectionValues are checked, so it must hold at
     * least five, or indexing fails before the fallback.
     */
    private static int layoutFor(AppWidget appWidget) {
        // Trace: a stored direction of 3 gives "3", and the loop compares the keys of
        // directions[0] to directions[4]. If the key of directions[2] is "3", that entry's value
        // is used; if no key matches, direction 1 is used.
        String dir = "" + appWidget.getWidgetStyle().getDirection();
        int[] directions = WidgetOptions.clipClockDirectionValues();
        int i = 0;
        int direction;
        while (true) {
            // no matching name: fall back to direction 1
            if (i >= 5) {
                direction = 1;
                break;
            }
            direction = directions[i];
            if (WidgetOptions.clipClockDirectionKey(direction).equals(dir)) {
                break;
            }
            i++;
        }
        return WidgetOptions.clipClockLayoutId(direction);
    }


    @Override
    public void bindContent() {
    }

    @Override
    public void bindTitle() {
    }

    @Override
    public void bindClickView(int id, Intent fillInIntent) {
        // The id is ignored; the pkg extra comes from the intent that bindFooter attached to
        // item_widget_date.
        String pkg = fillInIntent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkg)) {
            // When no date app is set, a hint toast is shown instead of opening a package.
            FrameWorkWidget.showToast("未指定跳转APP，可双击进入编辑界面设置");
            return;
        }
        DrawboardActivity.openPackage(pkg);
    }

    @Override
    public void bindItemView(int id, Intent fillInIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setBubbleColor(ws.getBubbleColor());
        setTextColor(R.id.item_widget_text, ws.getFontColor());
        setTextViewTextSize(R.id.item_widget_text, TypedValue.COMPLEX_UNIT_SP, ws.getFontSize());
        setShapeGravity(R.id.item_widget_date, ws.getGravity());
        // An empty clock format falls back to "MM/dd HH:mm", which shows, for example, "03/07
        // 14:05".
        setTimeText(R.id.item_widget_text, textOrDefault(wf.getClockFormat(), "MM/dd HH:mm"));
        setImage(R.id.item_widget_img, ws.getImgPath());
    }

    @Override
    public void bindFooter() {
        WidgetFeature wf = widget.getWidgetFeature();
        setViewClickIntent(R.id.item_widget_date, new Intent().putExtra("pkg", wf.getDateAppPkgName()));
    }

    @Override
    public void fillDate(Intent inFillIntent) {
    }

    @Override
    public void fillLunar(Intent inFillIntent) {
    }

    @Override
    public void fillEvent(Intent inFillIntent, WidgetKind tag) {
        // The event callback redraws the whole widget, whatever the tag is.
        FrameWorkWidget.updateWidget(widget);
    }

}
