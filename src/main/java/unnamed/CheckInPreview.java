/*
 * Renders the check-in widget for the app: a sample with its title text and light green bubble
 * shrunk to 90%, or a stored widget unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The check-in list (CHECK_IN) in the app: its title on a light green card, at 90%.
 */
public class CheckInPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature().setChatContent("每日打卡");
        widget.getWidgetStyle().setBubbleColor("#c8e6c9");
        View view = WidgetPreviews.createWidgetView(widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
