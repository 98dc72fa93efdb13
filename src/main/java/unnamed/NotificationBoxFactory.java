/*
 * Feeds the notification box's list. loadItems takes the notifications kept by the listener
 * service, and countItems reports how many there are. buildItemView looks up one notification's
 * app label and icon and reads its title and text from the extras. card is static, so the preview
 * can build sample cards with the same layout and colours. loadItems must run first, since items
 * starts empty.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.NotificationBoxListenerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification box's cards: the notifications the listener keeps, newest first, each with its
 * app's icon and name, its title, text and time.
 */
public class NotificationBoxFactory extends BaseRemoteViewsFactory {
    /**
     * Before loadItems the list is empty, so the count is 0. loadItems replaces the list with the
     * one the service returns.
     */
    public List<StatusBarNotification> items = new ArrayList<>();

    public NotificationBoxFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadItems() {
        items = NotificationBoxListenerService.getNotifications();
    }

    @Override
    public int countItems() {
        return items.size();
    }

    @Override
    public RemoteViews buildItemView(int position) {
        StatusBarNotification sbn = items.get(position);
        Context context = App.context;
        PackageManager pm = context.getPackageManager();
        // If the app can't be found, the package name stays as the label and the icon stays null.
        String appName = sbn.getPackageName();
        Bitmap icon = null;
        try {
            // Both lookups share one try block. If the label lookup throws, the icon is never
            // fetched.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(sbn.getPackageName(), 0)).toString();
            icon = ColorUtils.toBitmap(pm.getApplicationIcon(sbn.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Either extra may be absent. card replaces a null title or text with an empty string.
        CharSequence title = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        return card(appWidget, appName, title, text, sbn.getPostTime(), icon);
    }

    /** One notification's card in the widget's colours; a tap on it goes to the widget's list tap. */
    public static RemoteViews card(AppWidget widget, String appName, CharSequence title, CharSequence text, long time, Bitmap icon) {
        WidgetRemoteViews card = new WidgetRemoteViews(App.context, widget, R.layout.item_notification_box);
        String fontColor = widget.getWidgetStyle().getFontColor();
        card.setViewImage(R.id.notification_app_icon, icon, R.drawable.app_default_icon);
        card.setTextViewText(R.id.notification_app_name, appName);
        card.setTextViewText(R.id.notification_title, title == null ? "" : title);
        card.setTextViewText(R.id.notification_text, text == null ? "" : text);
        // The time is shown as hours and minutes in 24-hour form, so a post at 3:05 pm reads
        // 15:05.
        card.setTextViewText(R.id.notification_time, DateUtils.formatDateTime(App.context, time,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
        // All four texts use the widget's font colour, so the card follows the style the user
        // picked.
        card.setTextColor(R.id.notification_app_name, fontColor);
        card.setTextColor(R.id.notification_title, fontColor);
        card.setTextColor(R.id.notification_text, fontColor);
        card.setTextColor(R.id.notification_time, fontColor);
        // An empty fill-in intent adds no extras. It only makes the card respond to taps through
        // the list's template intent.
        card.setOnClickFillInIntent(R.id.notification_card, new Intent());
        return card;
    }
}
