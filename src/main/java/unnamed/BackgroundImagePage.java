/*
 * Lets the user pick a widget background image and stores the result on the widget style. A click
 * checks storage permission, marks this item as the page's pending item and builds crop options.
 * startAddImage then opens either the SAF picker or the gallery with request code 432. When that
 * activity returns code 329, onActivityResult saves the cropped file path, makes the bubble color
 * transparent, saves the style and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

public class BackgroundImagePage extends SettingItem implements View.OnClickListener {



    public BackgroundImagePage(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.picker).setOnClickListener(this);
        setDescription("设置背景图");
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_widget_image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picker: {
                // Without storage permission the click does nothing: no pending item is set and no
                // picker opens.
                if (!ColorUtils.hasStoragePermission(getActivity())) {
                    return;
                }
                // Set before launching, so this item is the one recorded as waiting for the
                // picker's result.
                host.page.pendingItem = this;
                CropOptions options = new CropOptions();
                options.postProcess = false;
                options.ratio = false;
                // 800 by 1422 is close to a 9:16 portrait frame (800 × 16 / 9 ≈ 1422).
                options.outputWidth = 800;
                options.outputHeight = 1422;
                // Because saveDir is set here, the fallback in startAddImage only applies when
                // CropConstants.SAVE_DIR is null or empty.
                options.saveDir = CropConstants.SAVE_DIR;
                startAddImage(options);
                break;
            }
        }
    }

    private void startAddImage(CropOptions options) {
        Fragment fragment = getFragment();
        SharedPreferences prefs = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // The SAF picker is used unless the "use_saf" preference has been stored as false.
        boolean useSaf = prefs.getBoolean("use_saf", true);
        Context context = fragment.requireContext();
        // Fall back to the app's picture directory when no output directory is set
        if (TextUtils.isEmpty(options.saveDir)) {
            options.saveDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath();
        }
        Intent intent = new Intent();
        if (useSaf) {
            intent.setClass(fragment.requireContext(), SafActivity.class);
        } else {
            intent.setClass(fragment.requireContext(), GalleryActivity.class);
        }
        intent.putExtra("CROP_CONFIG_KEY", options);
        // Request code 432 must match the check in onActivityResult.
        fragment.startActivityForResult(intent, 432);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the custom result code 329 is handled, so cancellation or any other code leaves the
        // style unchanged.
        if (requestCode == 432 && resultCode == 329) {
            String path = data.getStringExtra("INTENT_CROP_FILE_PATH");
            WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
            style.setImgBgPath(path);
            // An alpha byte of 00 makes the bubble color fully transparent.
            style.setBubbleColor("#00ffffff");
            style.update(style.getId());
            refresh();
        }
    }
}
