/*
 * Setting row that picks an app for the date area. Its button makes this item the page's
 * pendingItem and launches AppListActivity with request code 3232. onActivityResult stores the
 * returned package name on the design widget's WidgetFeature, saves it, shows a toast and
 * refreshes.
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

public class DateAreaJumpItem extends SettingItem implements View.OnClickListener {
    public DateAreaJumpItem(DesignPage.TabGroup settingsHost) {
        super(settingsHost);
    }

    @Override
    public void bindView(View itemView) {
        itemView.findViewById(R.id.selAppBtn).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 has to match the request code passed to startActivityForResult in onClick.
        // Otherwise the picked package is never saved.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            // If the result carries no pkg extra, getStringExtra returns null and that null is
            // what gets stored.
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
            // Whatever string the picker returns under "pkg" is stored as-is on the current design
            // widget's feature.
            feature.setDateAppPkgName(pkg);
            // Persists the feature row by its own id, then returns to the previous page after a
            // success toast.
            feature.update(feature.getId());
            FrameWorkWidget.showToast("设置成功");
            // Runs after the save, so the preview redraws with the new package.
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The switch has a single case; a click from any other id does nothing.
        switch (v.getId()) {
            case R.id.selAppBtn: {
                // register this page so the picked package is delivered back to it
                host.page.pendingItem = this;
                // Uses the request code that onActivityResult checks for.
                startActivityForResult(new Intent(getContext(), AppListActivity.class), 3232);
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain selAppBtn, which bindView looks up.
        return R.layout.content_design_date_package_picker;
    }
}
