/*
 * The tap handler for one picture row. It saves the row's file path as the widget's image in the
 * shared WidgetStyle and then refreshes the owning fragment. Each row gets its own instance: the
 * adapter leads to the fragment and the item gives the path.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** A tap on a picture of the picker list makes it the widget's picture. */
public class ImageClickListener implements View.OnClickListener {
    public final WidgetImagePickerItem.ImageAdapter adapter;
    public final WidgetImagePickerItem.ImageItem item;

    public ImageClickListener(WidgetImagePickerItem.ImageAdapter adapter, WidgetImagePickerItem.ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        style.setImgPath(item.path);
        // The style is saved before the refresh so the redrawn preview reads the new path.
        style.update(style.getId());
        adapter.fragment().refresh();
    }
}
