/*
 * Supplies preview views by delegating to WidgetPreviews. The no-argument form builds a demo
 * widget for this provider and shrinks its view to 90%, while the other form renders a given
 * widget at full size.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class DefaultPreviewPage implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget demo = WidgetPreviews.createWidget(this);
        View previewView = WidgetPreviews.createWidgetView(demo);
        previewView.setScaleY(0.9f);
        previewView.setScaleX(0.9f);
        return previewView;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }


}
