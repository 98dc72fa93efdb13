/*
 * Keeps the same kind of tally as the block counter, drawn as a chip. The layout is chosen in the
 * constructor from the stored direction. bindStyle draws the count from the WidgetFeature row with
 * the chip's colour, font, icon and placement. A tap on +1 raises the count, saves it and rebuilds
 * the widget; other taps and the event and date callbacks only rebuild, and the lunar callback
 * does nothing.
 */
package com.example.raccoon.dialogwidget.widget.chipcounttool;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

/**
 * Chip counter: the count on a chip, and a +1 button (shown unless countBtnShow says hidden) whose
 * tap adds one and redraws.
 */
public class ChipCountToolView extends AbstractWidgetBuilder {

    public ChipCountToolView(Context context, AppWidget widget) {
        // The layout id is an argument of super, so the direction must come from a static helper
        // that runs before the object exists.
        super(context, WidgetOptions.chipCountLayoutId(findDirection(widget)), widget);
    }

    // The direction whose key is the stored direction, else the first.
    private static int findDirection(AppWidget widget) {
        // Concatenating with an empty string turns the stored direction into text that can be
        // compared with the keys. A value with no matching key falls back to direction 1.
        String direction = widget.getWidgetStyle().getDirection() + "";
        for (int dir : WidgetOptions.chipCountDirectionValues()) {
            if (WidgetOptions.chipCountDirectionKey(dir).equals(direction)) {
                return dir;
            }
        }
        return 1;
    }

    @Override
    public void bindStyle() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setBubbleColor(style.getBubbleColor());
        setTextColor(R.id.chip_content, style.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setShapeGravity(R.id.chip_do, style.getGravity());
        // The count is drawn as plain text in the style's font type, so a stored 12 shows as "12".
        setTextWithFont(R.id.chip_content, String.valueOf(feature.getCountNum()), style.getFontType());
        setImage(R.id.chip_icon, style.getImgPath());
        // 0 shows the button, 1 hides it (CountButtonPage).
        setViewVisibility(R.id.count_add, feature.getCountBtnShow() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindFooter() {
        // Both intents are empty; bindClickView tells the taps apart only by view id.
        setViewClickIntent(R.id.count_add, new Intent());
        setViewClickIntent(R.id.chip_return, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        if (viewId == R.id.count_add) {
            WidgetFeature feature = widget.getWidgetFeature();
            // The new count is written under the feature's id before the rebuild below draws it.
            // For example, a count of 7 becomes 8 in storage and then on the chip.
            feature.setCountNum(feature.getCountNum() + 1);
            feature.update(feature.getId());
        }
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

    @Override
    public void fillDate(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
    }
}
