/*
 * On a tap on a home page preview card, reads the card's kind from the adapter's list, finds the
 * label of the widget category whose code equals the kind's group id, and shows an alert naming
 * the kind and that category.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/**
 * A tap on a home page preview: the kind's name, and where the kind picker of a placed widget
 * offers it.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;

    public PreviewClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        WidgetKind kind = adapter.items.get(position);
        // If no category code matches, group keeps this initial value in the message.
        String group = "";
        // The loop does not break, so if two categories share the code, the last one's label is
        // used.
        for (int category : WidgetOptions.widgetGroupValues()) {
            if (WidgetOptions.categoryCode(category) == kind.groupId) {
                group = WidgetOptions.categoryLabel(category);
            }
        }
        Context context = view.getContext();
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
        builder.params.mTitle = kind.title;
        builder.params.mMessage = context.getString(R.string.preview_how_to_add, group, kind.title);
        builder.params.mPositiveButtonText = "知道了";
        builder.show();
    }
}
