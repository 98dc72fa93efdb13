/*
 * Builds the CHIP_WEATHER preview: a sample widget gets a city and sky-blue and white colours,
 * then is rendered and scaled to 90%. The one-argument createView renders a stored widget
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The chip weather (CHIP_WEATHER) in the app: a sky-blue chip, at 90%.
 */
public class ChipWeatherPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        // Only the city is set here; no weather text is supplied.
        feature.setCity("北京");
        style.setBubbleColor("#81d4fa");
        style.setFontColor("#FFFFFF");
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
