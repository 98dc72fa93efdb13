/*
 * Binds one ClipboardItem into a widget list row and handles taps on it. bindContent fills the
 * title and a locale-formatted date and time and colours them with the widget's font colour. For
 * rows that are not previews it also attaches click intents carrying the item's id. onItemClick
 * reloads the item by that id, then either opens the edit fragment or copies the title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * One saved clip in the clipboard widget: a tap on its text copies it, its edit button opens the
 * edit dialog (ClipboardEditFragment). Preview rows take no taps.
 */
public class ClipboardItemView extends WidgetListItem<ClipboardItem> {

    public ClipboardItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_clipboard);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.clip_item_title, item.getTitle());
        setTextViewText(R.id.clip_item_time, DateUtils.formatDateTime(context, item.getCreateTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        setTextColor(R.id.clip_item_title, style.getFontColor());
        setTextColor(R.id.clip_item_time, style.getFontColor());
        setIconTint(R.id.clip_item_edit, style.getFontColor());
        // Both views carry the same extra, and onItemClick tells them apart by the tapped view's
        // id. item and isPreview must be set before bindContent runs.
        if (!isPreview) {
            setClickIntent(R.id.clip_item_title, new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM_ID", item.getId()));
            setClickIntent(R.id.clip_item_edit, new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM_ID", item.getId()));
        }
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
        // null once the clip is gone: the edit dialog then says so
        ClipboardItem clip = LitePal.find(ClipboardItem.class, intent.getLongExtra("APPWIDGET_CLIPBOARD_ITEM_ID", 0));
        // The edit branch runs whether or not the lookup found the clip. The copy branch needs the
        // clip, so tapping a deleted clip's title does nothing.
        if (viewId == R.id.clip_item_edit) {
            DialogActivity.startWidgetDialogWithIntent(ClipboardEditFragment.class,
                    new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM", clip), widget);
        } else if (clip != null) {
            ColorUtils.copyToClipboard(clip.getTitle());
            FrameWorkWidget.showToast("已复制");
        }
    }
}
