/*
 * Builds a preview of a widget at 0.9 scale, with a translucent blue bubble and white text, then
 * applies an image to the built view. The overload that takes a widget renders that widget with
 * its own style.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ShadowBubblePreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // This is an ARGB colour: alpha 0x82 (130 of 255) lets about half of the background show
        // through.
        widgetStyle.setBubbleColor("#8264b5f6");
        widgetStyle.setFontColor("#FFFFFF");
        View preview = WidgetPreviews.createWidgetView(widget);
        // Applied after createWidgetView, since the shadow needs the built view.
        WidgetPreviews.applyBackground(preview, R.id.clip_clock_icon, R.drawable.sample_avatar);
        preview.setScaleX(.9f);
        preview.setScaleY(.9f);
        return preview;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
