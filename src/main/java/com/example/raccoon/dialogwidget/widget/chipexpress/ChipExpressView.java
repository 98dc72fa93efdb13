/*
 * Renders a chip widget for parcels. The constructor picks the layout once from the stored
 * direction. bindStyle paints colour, font size, gravity and picture, and bindContent reads
 * ExpressItem.getList() to build the chip text. bindFooter gives the chip and the picture plain
 * click intents. When one fires, bindClickView reads the list again and picks the dialog to open.
 * The three fill methods only redraw, which runs bindContent again.
 */
package com.example.raccoon.dialogwidget.widget.chipexpress;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import unnamed.AbstractWidgetBuilder;
import unnamed.ExpressDialog;
import unnamed.ExpressEditPanel;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

/**
 * The parcel chip: the first parcel's remark (its number when it has none), with the count of the
 * others, or the widget's own text while there are none. A tap on the chip opens the first parcel's
 * edit dialog (edit, copy the number, delete), or adds one while there are none; the picture adds
 * one.
 */
public class ChipExpressView extends AbstractWidgetBuilder {

    public ChipExpressView(Context context, AppWidget widget) {
        // The layout depends on the direction, so it is fixed when the builder is made; a changed
        // direction shows with the next builder.
        super(context, WidgetOptions.chipExpressLayoutId(findDirection(widget)), widget);
    }

    // The direction whose key is the stored direction, else the first.
    private static int findDirection(AppWidget widget) {
        // The stored direction becomes a string so it can be compared with chipDirectionKey's
        // keys. A direction matching no key falls back to 1.
        String direction = widget.getWidgetStyle().getDirection() + "";
        for (int dir : WidgetOptions.chipExpressDirectionValues()) {
            if (WidgetOptions.chipDirectionKey(dir).equals(direction)) {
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
        setBubbleColor(style.getBubbleColor());
        setTextColor(R.id.chip_content, style.getFontColor());
        setTextViewTextSize(R.id.chip_content, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setShapeGravity(R.id.chip_do, style.getGravity());
        setImage(R.id.chip_icon, style.getImgPath());
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        List<ExpressItem> parcels = ExpressItem.getList();
        String text;
        // With no parcels, the feature's chat content is shown, or the fixed fallback text when
        // textOrDefault gets none.
        if (parcels.isEmpty()) {
            text = textOrDefault(feature.getChatContent(), "暂无快递");
        } else {
            ExpressItem first = parcels.get(0);
            // The first parcel's remark is shown, or its number when the remark is empty. The
            // suffix holds the size of the whole list, first parcel included, and appears only
            // above one parcel: three parcels whose first has no remark and number 123 give "123
            // 等3件".
            text = textOrDefault(first.getRemark(), first.getNum())
                    + (parcels.size() > 1 ? " 等" + parcels.size() + "件" : "");
        }
        setTextWithFont(R.id.chip_content, text, style.getFontType());
    }

    @Override
    public void bindFooter() {
        // Both intents are empty; bindClickView tells the taps apart only by view id.
        setViewClickIntent(R.id.chip_return, new Intent());
        setViewClickIntent(R.id.chip_icon, new Intent());
    }

    @Override
    public void bindClickView(int viewId, Intent intent) {
        // The list is read again at tap time, so the parcel opened is the current first one, not
        // the one drawn. A chip tap with an empty list, or any picture tap, opens ExpressDialog
        // instead.
        List<ExpressItem> parcels = ExpressItem.getList();
        if (viewId == R.id.chip_return && !parcels.isEmpty()) {
            DialogActivity.startWidgetDialogWithIntent(ExpressEditPanel.class,
                    new Intent().putExtra("EXPRESS_ITEM_NAME", parcels.get(0)), widget);
        } else {
            DialogActivity.startWidgetDialog(ExpressDialog.class, widget);
        }
    }

    @Override
    public void bindItemView(int viewId, Intent intent) {
        openDesigner(widget);
    }

    /**
     * A redraw rereads the parcel list in bindContent, so every event refreshes the text.
     */
    @Override
    public void fillEvent(Intent intent, WidgetKind widgetKind) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillDate(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }

    @Override
    public void fillLunar(Intent intent) {
        FrameWorkWidget.updateWidget(widget);
    }
}
