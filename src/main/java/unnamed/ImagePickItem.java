/*
 * Lets the user pick and crop a background image for the designed widget style. A click marks this
 * item as the page's pending item and launches either a storage-access picker or a gallery screen
 * with crop options for an 800 by 1422 output. The crop result comes back through
 * onActivityResult, where the returned file path is stored on the style, the style is saved and
 * the view is refreshed.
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

public class ImagePickItem extends SettingItem implements View.OnClickListener {
    public ImagePickItem(final DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(final View view) {
        view.findViewById(R.id.img_set_btn).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the request code used in onClick combined with result code 329 is handled; any
        // other result is ignored.
        if (requestCode == 432 && resultCode == 329) {
            final String picPath = data.getStringExtra("INTENT_CROP_FILE_PATH");
            final WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
            widgetStyle.setImgPath(picPath);
            // The bubble color is set to fully transparent white together with the new image.
            widgetStyle.setBubbleColor("#00ffffff");
            widgetStyle.update(widgetStyle.getId());
            refresh();
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() != R.id.img_set_btn) {
            return;
        }
        host.page.pendingItem = this;
        final CropOptions config = new CropOptions();
        config.postProcess = false;
        config.ratio = false;
        config.saveDir = CropConstants.SAVE_DIR;
        config.outputWidth = 800;
        config.outputHeight = 1422;
        final Fragment frag = this.getFragment();
        // The storage-access picker is used by default when the preference has never been set.
        final boolean useSaf = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("use_saf", true);
        final Context ctx = frag.requireContext();
        // When the constant gives no directory, the app-specific external pictures directory is
        // used instead.
        if (TextUtils.isEmpty(config.saveDir)) {
            config.saveDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        final Intent intent = new Intent();
        if (useSaf)
            intent.setClass(frag.requireContext(), SafActivity.class);
        else
            intent.setClass(frag.requireContext(), GalleryActivity.class);
        // The options travel in the intent extra, and the result is delivered to the fragment
        // under request code 432.
        intent.putExtra("CROP_CONFIG_KEY", config);
        frag.startActivityForResult(intent, 432);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_choose_background2;
    }
}
