/*
 * Builds the parcel list widget's previews inside the app from remote row views set into an
 * ordinary ListView. The sample preview sets the colours, binds two made-up parcels without click
 * intents and shrinks the result to 90%. For a placed widget it reuses the real row factory, so
 * the preview shows the stored parcels in the order that factory loads them.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

/** The parcel list (EXPRESS_LIST) in the app: two sample parcels at 90%; for a placed widget, the stored parcels. */
public class ExpressListPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        // The colours are set before the rows are built, because each row reads its font colour
        // from the widget style while binding.
        widget.getWidgetStyle().setBubbleColor("#d7ccc8");
        widget.getWidgetStyle().setFontColor("#5d4037");
        List<RemoteViews> rows = new ArrayList<>();
        rows.add(row(widget, new ExpressItem().setRemark("一袋猫粮").setNum("SF1234567890")));
        rows.add(row(widget, new ExpressItem().setRemark("新耳机").setNum("YT9876543210")));
        View view = fill(widget, rows);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        // The factory is made with an empty intent and its widget is set directly; it is loaded
        // once before counting.
        ExpressRemoteViewsFactory factory = new ExpressRemoteViewsFactory(new Intent());
        factory.appWidget = widget;
        factory.loadItems();
        List<RemoteViews> rows = new ArrayList<>();
        for (int i = 0; i < factory.countItems(); i++) {
            rows.add(factory.buildItemView(i));
        }
        return fill(widget, rows);
    }

    private static RemoteViews row(AppWidget widget, ExpressItem parcel) {
        ExpressItemView row = new ExpressItemView(App.context, widget);
        // Set before bindContent so the row skips its click intent.
        row.isPreview = true;
        row.item = parcel;
        row.bindContent();
        return row;
    }

    private static View fill(AppWidget widget, List<RemoteViews> rows) {
        View view = WidgetPreviews.createWidgetView(widget);
        ((ListView) view.findViewById(R.id.api_data_list)).setAdapter(new RemoteViewsAdapter(rows));
        return view;
    }
}
