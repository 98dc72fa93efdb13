/*
 * Builds the sample random-number block: a fresh preview widget given the range 1 to 100 and an
 * orange bubble, drawn at 90% scale. Its font colour stays as the preview widget has it, unlike
 * the other block previews, which set white text.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The random-number block (BLOCK_RANDOM) in the app: a number from 1 to 100 on an orange block, at 90%.
 */
public class BlockRandomPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setRandomStart(1);
        feature.setRandomEnd(100);
        widget.getWidgetStyle().setBubbleColor("#ffb74d");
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
