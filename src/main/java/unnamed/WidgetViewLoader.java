/*
 * Builds a widget's in-app view by reflectively creating the preview class registered for its type
 * id and letting it draw the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** The in-app view of a widget, as its kind's preview class (WidgetKind.previewClass) draws it. */
public class WidgetViewLoader {
    public static View load(AppWidget widget) throws ReflectiveOperationException {
        // Requires an accessible no-argument constructor; creation failures reach the caller as
        // ReflectiveOperationException.
        PreviewProvider preview = (PreviewProvider) WidgetKind.fromTypeId(widget.getTypeId()).previewClass.newInstance();
        return preview.createView(widget);
    }
}
