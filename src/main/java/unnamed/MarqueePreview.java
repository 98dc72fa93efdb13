/*
 * Supplies the marquee widget's design-screen preview. With no argument it builds a sample through
 * WidgetPreviews, sets its text and colours, renders it and shrinks it. With a widget argument it
 * renders that widget as stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * createView shows a sample widget with fixed text and colors at 90% scale. createView(AppWidget) renders
 * a given widget unscaled.
 */
public class MarqueePreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        // The sample text and colours are set on the in-memory widget only, since no update call
        // stores them.
        widget.getWidgetFeature().setChatContent("不受教育的人，因为不识字，上人的当。受教育的人，因为识了字，上印刷品的当。");
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // An eight-digit code is ARGB, so this bubble is partly transparent.
        widgetStyle.setBubbleColor("#82ffc107");
        widgetStyle.setFontColor("#000000");
        View view = WidgetPreviews.createWidgetView(widget);
        // Scaling changes only how the view is drawn around its pivot, not the space it takes in
        // layout.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(final AppWidget w) {
        return WidgetPreviews.createWidgetView(w);
    }
}
