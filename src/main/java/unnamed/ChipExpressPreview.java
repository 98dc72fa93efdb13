/*
 * Builds the CHIP_EXPRESS preview by setting sample colours, text and direction on a fresh widget,
 * rendering it, putting a background drawable behind the chat root and shrinking the view. The
 * one-argument createView renders a stored widget as it is, unscaled and without these samples.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Preview with fixed sample text, a brown bubble and direction 1, drawn at 90% scale.
 */
public class ChipExpressPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // 设置气泡背景
        widgetStyle.setBubbleColor("#82795548");
        // 设置字体颜色
        widgetStyle.setFontColor("#FFFFFF");
        widgetFeature.setChatContent("一袋猫粮");
        widgetStyle.setDirection(1);
        // All sample values are set before this call, since this is where the widget is turned
        // into a view.
        View widgetView = WidgetPreviews.createWidgetView(widget);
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
