/*
 * Supplies the constellation widget's preview. The default version seeds a fresh widget with a
 * fixed sign and a #e1bee7 bubble, then renders it at 90%. The overload renders the given widget
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The constellation reading (CONSTELLATION) in the app: a chosen sign on a light purple card, at 90%.
 */
public class ConstellationPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        // Set before createWidgetView so the rendered view already carries this sign and colour.
        widget.getWidgetFeature().setConstellation("白羊座");
        widget.getWidgetStyle().setBubbleColor("#e1bee7");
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
