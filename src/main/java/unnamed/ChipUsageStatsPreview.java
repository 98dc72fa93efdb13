/*
 * Builds the CHIP_USAGE_STATS preview from a sample widget given a package name, a ready-made
 * usage text and teal-and-white colours, scaled to 90%. The one-argument createView renders a
 * stored widget unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The usage chip (CHIP_USAGE_STATS) in the app: a sample total on a teal chip, at 90%.
 */
public class ChipUsageStatsPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature().setPackageName("com.example.raccoon.dialogwidget.all_usage");
        // The total shown is fixed sample text, set as the chat content.
        widget.getWidgetFeature().setChatContent("已使用：3小时12分钟");
        widget.getWidgetStyle().setBubbleColor("#4db6ac");
        widget.getWidgetStyle().setFontColor("#FFFFFF");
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
