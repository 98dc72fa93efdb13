/*
 * Builds the sample bubble clock: a fresh preview widget with fixed sample chat text on a light
 * green bubble, scaled to 90%. Its font colour stays as the preview widget has it. The
 * one-argument createView draws a supplied widget without these sample values or scaling.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The bubble clock (BUBBLE_CLOCK) in the app: the time and a sample text in a green bubble, at 90%.
 */
public class BubbleClockPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        feature.setChatContent("该喝水啦");
        style.setBubbleColor("#c5e1a5");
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
