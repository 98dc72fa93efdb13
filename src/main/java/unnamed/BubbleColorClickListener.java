/*
 * Stores a picked bubble color on the other side's chat data when a dialog button is pressed,
 * saves that record, then updates the page's color preview.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;

public class BubbleColorClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerPage page;
    public final String color;

    public BubbleColorClickListener(ColorPickerPage page, String color) {
        this.page = page;
        this.color = color;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chat data is reached through the activity's static instance, so that activity must
        // be alive whenever this dialog is clicked.
        LeftChatData otherChatData = WidgetDesignActivity.instance.getWidgetFeature().getOtherChatData();
        otherChatData.setBubbleColor(color);
        // The record is saved under its own id before the preview is redrawn.
        otherChatData.update(otherChatData.getId());
        page.setViewColor(R.id.color_preview, ColorUtils.parseColor(color));
        page.refresh();
    }
}
