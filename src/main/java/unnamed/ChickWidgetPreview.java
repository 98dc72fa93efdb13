/*
 * Builds the preview view for one widget kind. createView() makes a sample widget through
 * WidgetPreviews, sets its chat text and its bubble and font colours, renders it, puts the
 * chick_animation_new drawable on the sw_imageButton child and shrinks it to 90%.
 * createView(AppWidget) only renders the given widget, with no sample data or scaling.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ChickWidgetPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        final WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("木兰生小鸡");
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#8264b5f6");
        style.setFontColor("#FFFFFF");
        View view = WidgetPreviews.createWidgetView(widget);
        WidgetPreviews.applyBackground(view, R.id.sw_imageButton, R.drawable.chick_animation_new);
        // Scale only changes drawing, not layout, so the view keeps its measured size and draws at
        // 90% around its pivot.
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return WidgetPreviews.createWidgetView(appWidget);
    }
}
