/*
 * One quick start grid cell, built as RemoteViews. The caller must set item and isPreview before
 * bindContent, which draws the icon, title and spacing from the widget style. On a placed widget,
 * a tap arrives in onItemClick with the shortcut's action, and that action starts WeChatQRService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.WeChatQRService;

/**
 * One shortcut in the quick start grid: its icon (smaller as the style's icon size goes down from
 * 9) and name; a tap starts WeChatQRService with the shortcut's action.
 */
public class QuickStartRemoteView extends WidgetListItem<WidgetItem> {

    public QuickStartRemoteView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_quick_start);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setImageViewResource(R.id.quick_item_icon, item.iconResId);
        // Padding is 2 × (9 − size), with size capped at 9: size 9 gives 0 and size 6 gives 6.
        setImagePadding(R.id.quick_item_icon, 2 * (9 - Math.min(9, style.getQuickIconSize())));
        // Top padding is stored in dp and converted to pixels here.
        setViewPadding(R.id.quick_item, 0, ColorUtils.dpToPx(context, style.getQuickTopPadding()), 0, 0);
        setTextViewText(R.id.quick_item_title, item.title);
        setTextColor(R.id.quick_item_title, style.getFontColor());
        if (!isPreview) {
            setClickIntent(R.id.quick_item, new Intent().putExtra("QUICK_START_ACTION", item.action));
        }
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
        Intent service = new Intent(App.context, WeChatQRService.class);
        service.setAction(intent.getStringExtra("QUICK_START_ACTION"));
        // From Android O, a service started from the background must be started as a foreground
        // service, and that service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.context.startForegroundService(service);
        } else {
            App.context.startService(service);
        }
    }
}
