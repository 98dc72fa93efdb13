/*
 * Builds the quick start widget's in-app views: each stored shortcut id becomes a
 * QuickStartRemoteView cell in the widget's grid. The sample uses a generated widget with a white
 * bubble and is scaled to 90%.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

/** The quick start widget (QUICK_START) in the app: its shortcuts in the grid (the sample at 90%). */
public class QuickStartPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetStyle().setBubbleColor("#FFFFFF");
        View view = createView(widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        View view = WidgetPreviews.createWidgetView(widget);
        List<RemoteViews> rows = new ArrayList<>();
        // Ids are split on commas and unknown ones are dropped, so "1,9,2" gives two cells.
        for (WidgetItem item : QuickStartParser.parse(widget.getWidgetFeature().getQuickStartItems().split(","))) {
            QuickStartRemoteView row = new QuickStartRemoteView(App.context, widget);
            // Marked as preview before binding, so the cell gets no click intent.
            row.isPreview = true;
            row.item = item;
            row.bindContent();
            rows.add(row);
        }
        ((GridView) view.findViewById(R.id.quick_start_grid)).setAdapter(new RemoteViewsAdapter(rows));
        return view;
    }
}
