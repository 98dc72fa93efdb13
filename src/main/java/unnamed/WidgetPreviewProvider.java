package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetPreviewProvider implements PreviewProvider {

  @Override public View createPreview () {
    AppWidget appWidget = ColorUtils.createWidget(this);
    // The default preview gets a white bubble and 90% scale; the overload below applies neither.
    appWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
    View view = ColorUtils.createView(appWidget);
    view.setScaleY(0.9F);
    view.setScaleX(0.9F);
    return view;
  }

  @Override public View createPreview (AppWidget appWidget) {
    return ColorUtils.createView(appWidget);
  }
}
