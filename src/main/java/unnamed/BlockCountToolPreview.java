/*
 * Builds the sample counter block: a fresh preview widget with its count set to 12, white text on
 * a teal bubble, and a 90% scale. Passing a widget instead draws it as stored, with no sample
 * values and no scaling.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The counter block (BLOCK_COUNT_TOOL) in the app: a sample count on a teal block, at 90%.
 */
public class BlockCountToolPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature().setCountNum(12);
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#4db6ac");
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
