/*
 * A settings tab that launches an image picker with crop options and stores the cropped file's
 * path in the widget style. Clicking start_cut marks this item as the host's pendingItem and
 * builds 180 by 180 crop options. It then opens either SafActivity or GalleryActivity, depending
 * on a saved preference. The result is accepted only with request code 432 and result code 329,
 * and it then updates the style and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

public class ImageSelectPage extends SettingItem implements View.OnClickListener {
    public ImageSelectPage(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_panel;
    }

    @Override
    public void bindView(View contentView) {
        contentView.findViewById(R.id.start_cut).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 432 together with result 329 is handled; any other result, such as a
        // cancel, changes nothing.
        if (requestCode == 432 && resultCode == 329) {
            String path = data.getStringExtra("INTENT_CROP_FILE_PATH");
            WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            // The path is stored exactly as returned, and update saves it before refresh redraws
            // the page.
            widgetStyle.setImgPath(path);
            widgetStyle.update(widgetStyle.getId());
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_cut){
            host.page.pendingItem = this;
            CropOptions config = new CropOptions();
            config.ratio = true;
            // Equal output width and height of 180 give a square crop.
            config.outputWidth = 180;
            config.outputHeight = 180;
            config.saveDir = CropConstants.PICKER_DIR;
            Fragment fragment = getFragment();
            // The preference defaults to true, so the SAF picker is used unless use_saf has been
            // saved as false.
            boolean useSaf = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean("use_saf", true);
            Context context = fragment.requireContext();
            // Fall back to the app's pictures directory when no output path is configured
            if (TextUtils.isEmpty(config.saveDir)) {
                config.saveDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath();
            }
            Intent intent = new Intent();
            if (useSaf) {
                intent.setClass(fragment.requireContext(), SafActivity.class);
            } else {
                intent.setClass(fragment.requireContext(), GalleryActivity.class);
            }
            intent.putExtra("CROP_CONFIG_KEY", config);
            // The picker is started from the fragment with the same 432 that onActivityResult
            // checks, so the result is delivered to the fragment.
            fragment.startActivityForResult(intent, 432);
        }
    }
}
