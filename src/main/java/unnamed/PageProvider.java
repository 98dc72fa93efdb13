/*
 * Contract by which each widget kind builds the designer's tab pages, given a context and the
 * widget being edited.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A widget kind's settings (WidgetKind.settingsClass): the pages of the designer for a widget of
 * that kind. Array order is tab order; each page's id names what it sets.
 */
public interface PageProvider {
    DesignPage[] createPages(Context context, AppWidget widget);
}
