/*
 * Builds the sample clock block for the widget list. It takes a fresh widget for this preview,
 * sets an hours:minutes:seconds format with white text on an indigo bubble, and scales the view to
 * 90% about its centre. The one-argument createView draws a supplied widget as stored, with no
 * sample values and no scaling.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The clock block (BLOCK_CLOCK) in the app: the time with seconds on an indigo block, at 90%.
 */
public class BlockClockPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        style.setClockFormat("HH:mm:ss");
        style.setBubbleColor("#7986cb");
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
