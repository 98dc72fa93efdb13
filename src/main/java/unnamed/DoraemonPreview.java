/*
 * Builds the Doraemon widget's preview inside the app. It shows a sample widget with a fixed chat
 * line shrunk to 90%, or a placed widget's own view at full size.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The Doraemon widget (DORAEMON) in the app: its background with a sample text, at 90%.
 */
public class DoraemonPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        // Set before the view is made so that the made view shows the sample text.
        widget.getWidgetFeature().setChatContent("今天也要开心哦");
        View view = WidgetPreviews.createWidgetView(widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        // A placed widget is shown unscaled, with its own stored content.
        return WidgetPreviews.createWidgetView(widget);
    }
}
