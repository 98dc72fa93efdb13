/*
 * Renders the counter chip for the app. The no-argument view sets a count of 7, a blue bubble
 * colour and white text before shrinking to 90%. Given a stored widget, it renders that widget
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The counter chip (CHIP_COUNT_TOOL) in the app: a sample count on a blue chip, at 90%.
 */
public class ChipCountToolPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature().setCountNum(7);
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#8264b5f6");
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
