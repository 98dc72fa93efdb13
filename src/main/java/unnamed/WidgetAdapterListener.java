/*
 * Opens WidgetDesignActivity for the tapped widget, passing that AppWidget as an extra. The
 * activity is started from the fragment with request code 10, so the fragment receives the result.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainBuildFragment;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.List;

/**
 * A tap on a card of "my widgets": opens the designer on that widget, for a result (request 10), on
 * which the list reloads.
 */
public class WidgetAdapterListener {
    public final MainBuildFragment fragment;
    public final List<AppWidget> widgets;

    public WidgetAdapterListener(MainBuildFragment fragment, List<AppWidget> widgets) {
        this.fragment = fragment;
        this.widgets = widgets;
    }

    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.requireContext(), WidgetDesignActivity.class);
        // position indexes widgets, so this list must hold the same widgets in the same order as
        // the adapter's source.
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widgets.get(position));
        fragment.startActivityForResult(intent, 10);
    }
}
