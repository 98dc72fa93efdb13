/*
 * Supplies the note widget's preview. The sample is built via WidgetPreviews, its text and colours
 * are overridden in memory only, and it is rendered. A given widget is rendered unchanged and
 * unscaled.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The note card (NOTE) in the app: a sample note on a yellow card, at 90%.
 */
public class NotePreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("记得买牛奶和面包");
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#fff59d");
        style.setFontColor("#5d4037");
        View view = WidgetPreviews.createWidgetView(widget);
        // Scaling changes only how the view is drawn around its pivot, not its layout size.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
