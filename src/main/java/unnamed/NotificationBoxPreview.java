/*
 * Renders the notification box in the designer through a StackView filled by a RemoteViewsAdapter.
 * The sample shows two cards built with NotificationBoxFactory.card, one posted now and one 600000
 * ms (ten minutes) earlier, both without icons. For a real widget it runs the factory itself to
 * build a card for each kept notification.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.StackView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification box (NOTIFICATION_BOX) in the app: two sample notifications on a grey-blue card,
 * at 90%; for a placed widget, the notifications it keeps.
 */
public class NotificationBoxPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetStyle().setBubbleColor("#cfd8dc");
        long now = System.currentTimeMillis();
        List<RemoteViews> cards = new ArrayList<>();
        cards.add(NotificationBoxFactory.card(widget, "会话微件", "新消息", "今晚一起吃饭吗？", now, null));
        cards.add(NotificationBoxFactory.card(widget, "日历", "提醒", "15:00 项目例会", now - 600000, null));
        View view = fill(widget, cards);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        // The factory is driven by hand. appWidget must be set before buildItemView, which passes
        // it to card for the colours.
        NotificationBoxFactory factory = new NotificationBoxFactory(new Intent());
        factory.appWidget = widget;
        factory.loadItems();
        List<RemoteViews> cards = new ArrayList<>();
        for (int i = 0; i < factory.countItems(); i++) {
            cards.add(factory.buildItemView(i));
        }
        return fill(widget, cards);
    }

    private static View fill(AppWidget widget, List<RemoteViews> cards) {
        View view = WidgetPreviews.createWidgetView(widget);
        ((StackView) view.findViewById(R.id.stack_view_list)).setAdapter(new RemoteViewsAdapter(cards));
        return view;
    }
}
