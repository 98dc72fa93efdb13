/*
 * Supplies the unset widget's preview: the no-argument createView builds a default widget from
 * this provider and shrinks its view to 90%, while the overload renders a given widget unscaled.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * The unset widget (NULL) in the app: the "未设置" bubble that asks for a kind, at 90%.
 */
public class ConfigPreview implements PreviewProvider {

    @Override
    public View createView() {
        View view = WidgetPreviews.createWidgetView(WidgetPreviews.createWidget(this));
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
