/*
 * Builds the sample text block: a fresh preview widget with fixed sample chat text, white text on
 * a red bubble, and a 90% scale. It also gives the chat root view a blue background drawable. The
 * one-argument createView draws a supplied widget as stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Preview with fixed sample text and red bubble styling, drawn at 90% scale.
 */
public class BlockTextPreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        widgetFeature.setChatContent("\u5527\u5527\u590d\u5527\u5527");
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        widgetStyle.setBubbleColor("#e57373");
        widgetStyle.setFontColor("#FFFFFF");
        View widgetView = WidgetPreviews.createWidgetView(widget);
        // This runs after the view is created because it edits the layout_chat_root1 child inside
        // that view. No other block preview here changes a background after creation.
        WidgetPreviews.applyBackground(widgetView, R.id.layout_chat_root1, R.drawable.xt_parent_blue);
        widgetView.setScaleY(0.9f);
        widgetView.setScaleX(0.9f);
        return widgetView;
    }

    @Override
    public View createView(AppWidget dialogWidget) {
        return WidgetPreviews.createWidgetView(dialogWidget);
    }
}
