/*
 * Builds the CLOCK preview: a sample widget gets a chat text and a bubble colour, while its font
 * colour stays as createWidget left it. The widget is then rendered and scaled to 90%. The
 * one-argument createView renders a stored widget unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The clock bubble (CLOCK) in the app: a sample text over the time and weather footer, at 90%.
 */
public class ClockPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        feature.setChatContent("早睡早起身体好");
        style.setBubbleColor("#90a4ae");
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
