/*
 * The long-press handler for one picture row. It deletes the row's file, shows a toast and has the
 * fragment rebuild its image list, so the removed entry drops out.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

/** A long press on a picture of the picker list deletes its file. */
public class ImageLongClickListener implements View.OnLongClickListener {
    public final WidgetImagePickerItem.ImageAdapter adapter;
    public final WidgetImagePickerItem.ImageItem item;

    public ImageLongClickListener(WidgetImagePickerItem.ImageAdapter adapter, WidgetImagePickerItem.ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        new File(item.path).delete();
        FrameWorkWidget.showToast("已删除");
        adapter.fragment().setupImageList();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
