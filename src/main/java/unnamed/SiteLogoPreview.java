/*
 * Builds the site logo's in-app preview: createView() makes a sample widget with fixed left and
 * right texts scaled to 90%, while createView(widget) renders a given widget as stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The site logo (P_SITE_LOGO) in the app: a sample two-part logo, at 90%.
 */
public class SiteLogoPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        // The sample texts are set on the feature before createWidgetView, so the view is built
        // with them.
        feature.setpSiteLeftText("Dialog");
        feature.setpSiteRightText("Widget");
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
