/*
 * The preview provider for the picture widget. The no-argument createView builds a sample widget
 * through WidgetPreviews and shrinks its view. The overload that takes a widget renders that
 * widget at full scale.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The picture widget (IMAGE) in the app: the layout's placeholder picture, at 90%.
 */
public class ImagePreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        View view = WidgetPreviews.createWidgetView(widget);
        // Scaling is visual only; the view keeps its measured layout size.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
