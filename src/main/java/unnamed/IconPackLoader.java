/*
 * A callback for AsyncTaskRunner that builds the icon pack list and shows it. doInBackground
 * constructs the picker's inner IconPackAdapter off the main thread. onFinish puts that adapter in
 * a ListView inside an AppAlertDialog, and onError only shows a toast.
 */
package unnamed;

import android.widget.ListView;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** Lists the installed icon packs off the main thread, then shows them to choose from. */
public class IconPackLoader implements AsyncTaskRunner.AsyncCallback {
    public final IconPackPicker picker;

    public IconPackLoader(IconPackPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        // An inner-class instance, so the adapter is bound to this picker.
        return picker.new IconPackAdapter();
    }

    @Override
    public void onError(Exception e) {
        FrameWorkWidget.showToast("读取图标包失败");
    }

    @Override
    public void onFinish(Object result) {
        ListView list = new ListView(picker.getContext());
        // The cast relies on onFinish receiving the object that doInBackground returned.
        list.setAdapter((IconPackPicker.IconPackAdapter) result);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(picker.getContext());
        builder.params.mTitle = "选择图标包";
        builder.params.mView = list;
        // Only the button text is set; no click listener is attached here.
        builder.params.mPositiveButtonText = "完成";
        builder.show();
    }
}
