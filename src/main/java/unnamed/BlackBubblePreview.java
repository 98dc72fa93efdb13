package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class BlackBubblePreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Black bubble with white text; the style is set before createWidgetView so the built view uses
        // these colours.
        widgetStyle.setBubbleColor("#000000");
        widgetStyle.setFontColor("#ffffff");
        View preview = WidgetPreviews.createWidgetView(widget);
        preview.setScaleX(.9f);
        preview.setScaleY(.9f);
        return preview;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
