/*
 * Gives preview classes two things: a blank AppWidget typed to match the calling preview class,
 * and a rendered View of a widget built the way the home screen builds it. The view path creates
 * the kind's builder through FrameWorkWidget, marks it as a preview, binds style and then content,
 * and inflates the RemoteViews locally with the application context.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * What the preview classes (PreviewProvider) draw with: a sample widget of their kind, and a
 * widget drawn by its kind's builder as an in-app view.
 */
public class WidgetPreviews {

    /** A new widget (not stored) of the kind this preview class shows, with a new style and feature. */
    public static AppWidget createWidget(PreviewProvider provider) {
        AppWidget widget = new AppWidget();
        for (WidgetKind kind : WidgetKind.values()) {
            // Matches the exact runtime class with ==, so a subclass of a preview class finds no
            // kind. With no match, the widget keeps the type id a new AppWidget starts with.
            if (kind.previewClass == provider.getClass()) {
                widget.setTypeId(kind.typeId);
                break;
            }
        }
        return widget;
    }

    /** The widget's RemoteViews in preview mode, with its style and content, applied as a view. */
    public static View createWidgetView(AppWidget widget) {
        AbstractWidgetBuilder builder = FrameWorkWidget.createBuilder(App.context, widget);
        // Set before binding, so both bind methods already see preview mode.
        builder.isPreview = true;
        builder.bindStyle();
        builder.bindContent();
        // RemoteViews.apply inflates the layout and replays the recorded actions; the null parent
        // leaves the view unattached.
        return builder.apply(App.context, null);
    }

    /** Puts a drawable behind one view of a preview (a sample picture where the widget has none). */
    public static void applyBackground(View preview, int viewId, int drawableId) {
        preview.findViewById(viewId).setBackgroundResource(drawableId);
    }

    /** The picture behind the preview cards, as the home screen shows behind widgets. */
    public static Bitmap getBackgroundBitmap() {
        // Decodes a new bitmap on every call.
        return BitmapFactory.decodeResource(App.context.getResources(), R.drawable.card_background);
    }
}
