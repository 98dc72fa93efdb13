/*
 * Supplies the weather widget's preview. createView builds a fresh widget with a sample city and a
 * light-blue bubble and shrinks it to 90%, while createView(AppWidget) draws a given widget as it
 * is, unscaled.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The bubble weather (WEATHER) in the app: a blue bubble that asks for the first fetch, at 90%.
 */
public class WeatherPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        feature.setCity("北京");
        style.setBubbleColor("#bbdefb");
        View view = WidgetPreviews.createWidgetView(widget);
        // Scaling is about the view's pivot, the centre by default, and does not change its layout
        // size.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
