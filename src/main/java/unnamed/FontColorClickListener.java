package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;

import java.util.Objects;

/**
 * Stores one fixed font color on the other side's chat data of the widget being designed, saves it
 * by its id, then refreshes the owning setting item.
 */
public class FontColorClickListener implements DialogInterface.OnClickListener {

    public final SettingItem owner;
    public final String fontColor;

    public FontColorClickListener(SettingItem owner, String fontColor) {
        this.owner = owner;
        this.fontColor = fontColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Fails with NullPointerException before any data changes if no owner was given.
        Objects.requireNonNull(owner);
        LeftChatData otherChatData = WidgetDesignActivity.instance.getWidgetFeature().getOtherChatData();
        // The which argument is never read, so any dialog button this listener is attached to
        // applies the same color.
        otherChatData.setFontColor(fontColor);
        otherChatData.update(otherChatData.getId());
        owner.refresh();
    }
}
