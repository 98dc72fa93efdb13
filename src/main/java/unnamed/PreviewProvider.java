package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A widget kind's look in the app (WidgetKind.previewClass): a sample of the kind, and any widget of
 * it as it shows on the home screen.
 */
public interface PreviewProvider {

    /** A sample widget of the kind, with sample content. */
    View createView();

    /** The given widget as it shows. */
    View createView(AppWidget widget);
}
