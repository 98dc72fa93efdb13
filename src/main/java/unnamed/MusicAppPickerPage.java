/*
 * Lets the user choose the app used for music. A click marks this item as the pending item and
 * opens AppListActivity with request code 3232. On RESULT_OK the returned "pkg" extra is stored as
 * the music app package, the feature is saved, a success toast shows and the page refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class MusicAppPickerPage extends SettingItem implements View.OnClickListener {


    public MusicAppPickerPage(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public void bindView(View rootView) {
        // onClick compares against this same view id.
        rootView.findViewById(R.id.btn_music_app).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_widget_music_app;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 must match the request code passed in onClick.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
            feature.setMusicAppPkgName(pkg);
            // Saved before the toast, so the success message follows the write.
            feature.update(feature.getId());
            FrameWorkWidget.showToast("设置成功");
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_music_app) {
            // Recorded before the launch, so this item is the one awaiting the app list result.
            host.page.pendingItem = this;
            Intent intent = new Intent(getActivity(), AppListActivity.class);
            startActivityForResult(intent, 3232);
        }
    }
}
