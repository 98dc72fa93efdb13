/*
 * Supplies this widget's preview. The sample from WidgetPreviews gets its style and texts
 * overridden in memory, is rendered and is shrunk. A widget passed in is rendered as stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class OnePreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Sample colours, font and texts are set without calling update. Only this preview view
        // uses them.
        widgetStyle.setBubbleColor("#73FFFFFF");
        widgetStyle.setFontColor("#455a64");
        widgetStyle.setFontType(1);
        widgetFeature.setChatContent("我做得最正确的一件事就是买了会话微件会员");
        // Both feature texts are filled, so the sample shows the content and the
        // setHitokotoAnother value together.
        widgetFeature.setHitokotoAnother("干脆面");
        View v = WidgetPreviews.createWidgetView(widget);
        // Shrinks the sample preview to 90%. The overload that takes a widget renders it unscaled
        // and unchanged.
        v.setScaleX(0.9f);
        v.setScaleY(0.9f);
        return v;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
