/*
 * Supplies the clock widget's look for previews: either a sample copy with text filled in and
 * shrunk, or a given widget drawn as it is.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public class TimeClockPreview implements PreviewProvider {

    @Override
    public View createView() {
        // The sample widget gets fixed chat and city text so the preview is not blank. It is then
        // drawn at 90% size.
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feat = widget.getWidgetFeature();
        feat.setChatContent("眼前人是心上人");
        feat.setCity("北京");
        View view = WidgetPreviews.createWidgetView(widget);
        // The scale is set on both axes to the same factor around the view's pivot, so the
        // proportions of the sample stay the same.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        // Draws the given widget as is, with no sample data and no scaling.
        return WidgetPreviews.createWidgetView(widget);
    }
}
