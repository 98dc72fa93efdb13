/*
 * Shows a block with a random whole number drawn from the range the user configured. bindStyle
 * paints the bubble background, orders the two bounds, draws the number and writes it into the
 * centre text. A tap on the title and each fill call only request a widget update through
 * FrameWorkWidget. Item taps open the designer.
 */
package com.example.raccoon.dialogwidget.widget.blockrandom;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AbstractWidgetBuilder;
import unnamed.WidgetKind;

public class BlockRandomView extends AbstractWidgetBuilder {

    public BlockRandomView(Context context, AppWidget widget) {
        super(context, R.layout.widget_block_random, widget);
    }

    @Override
    public void bindClickView(int id, Intent sourceIntent) {
        // Only the title redraws the block, with a new number. Any other id does nothing here.
        switch (id) {
            case R.id.appwidget_title:
                FrameWorkWidget.updateWidget(widget);
                break;
        }
    }

    @Override
    public void bindItemView(int adapterViewID, Intent sourceIntent) {
        openDesigner(widget);
    }

    @Override
    public void bindStyle() {
        WidgetFeature widgetFeature=widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        //设置背景
        setBubbleStyle(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        //设置随机范围
        int start;
        int end;
        // The bounds may be stored in either order. Swapping them keeps start <= end, so the width
        // end-start+1 stays positive; for example, stored 10 and 3 become start 3, end 10.
        if(widgetFeature.getRandomStart()>widgetFeature.getRandomEnd()){
            end=widgetFeature.getRandomStart();
            start=widgetFeature.getRandomEnd();
        }else {
            end=widgetFeature.getRandomEnd();
            start=widgetFeature.getRandomStart();
        }
        // When both bounds are 0, the range becomes 0..20 instead of always giving 0. Equal
        // non-zero bounds, such as 5 and 5, always give 5.
        if(end==start&&end==0){
            end=20;
        }
        // Math.random() is in [0,1), so scaling by end-start+1 and truncating gives start..end
        // inclusive, e.g. 3 + [0,8) gives 3..10. Only the offset is truncated, as it is never
        // negative; -5 + [0,5) gives -5..-1.
        int res = start + (int)(Math.random()*(end-start+1));

        setTextViewText(R.id.text_center,res+"");

    }

    @Override
    public void bindTitle() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindFooter() {
        // Registers taps on the title, which bindClickView turns into an update, and on
        // plug_open_timetable, which bindClickView ignores.
        setViewClickIntent(R.id.appwidget_title, new Intent());
        setViewClickIntent(R.id.plug_open_timetable, new Intent());
    }

    @Override
    public void fillDate(Intent sourceIntent) {
        // Date, lunar and event fills behave like a title tap: each one only requests an update.
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent sourceIntent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillEvent(Intent sourceIntent, WidgetKind kind) {
        FrameWorkWidget.updateWidget(widget);
    }
}
