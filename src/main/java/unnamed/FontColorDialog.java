/*
 * Callback for a color picker that edits one of two stored font colors, chosen by the owning
 * item's selectedIndex: index 0 targets the other chat data, any other index the widget style.
 * fillCurrentColor preloads the dialog, onReset pastes clipboard text as the color, and onConfirm
 * validates, saves and refreshes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorDialog implements ColorPickerDialog.ColorPickerCallback {
    public final BubbleFontColorItem item;

    public FontColorDialog(BubbleFontColorItem item) {
        this.item = item;
    }

    public void fillCurrentColor(ColorPickerDialog dialog) {
        String colorStr;
        // Same index test as onConfirm, so the dialog opens on the value it will save.
        if (item.selectedIndex == 0) {
            colorStr = WidgetDesignActivity.instance.getWidgetFeature()
                .getOtherChatData().getFontColor();
        } else {
            colorStr = WidgetDesignActivity.instance.getWidgetStyle().getFontColor();
        }
        dialog.setColor(colorStr);
    }

    @Override
    public void onReset(ColorPickerDialog dialog, EditText textView) {
        // Reset acts as paste here: a non-null clipboard string is loaded into the picker, and
        // null shows a toast instead.
        String color = ColorUtils.getClipboardText();
        if (color != null) {
            dialog.setColor(color);
        } else {
            FrameWorkWidget.showToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onConfirm(AppAlertDialog dialog, EditText textView) {
        String color = textView.getText().toString();
        // Invalid text only shows a toast and leaves the dialog open so the entry can be
        // corrected.
        if (ColorUtils.isValidColor(color)) {
            if (item.selectedIndex == 0) {
                LeftChatData data = WidgetDesignActivity.instance
                    .getWidgetFeature().getOtherChatData();
                data.setFontColor(color);
                // Each record is written back under its own id after the field changes; the item
                // is refreshed and the dialog closes only on this valid path.
                data.update(data.getId());
            } else {
                WidgetStyle style = WidgetDesignActivity.instance
                    .getWidgetStyle();
                style.setFontColor(color);
                style.update(style.getId());
            }
            item.refresh();
            dialog.dismiss();
        } else {
            FrameWorkWidget.showToast("颜色代码填写有误");
        }
    }

    @Override
    public void onCancel(AppAlertDialog dialog, EditText textView) {
        textView.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
