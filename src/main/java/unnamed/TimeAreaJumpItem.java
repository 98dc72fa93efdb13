/*
 * Lets the user choose which app a tap on the widget's time area opens. A click on the select
 * button records this item as the design page's pending item and opens the app list for a result.
 * When that list returns OK, the chosen package name is written into the design screen's widget
 * feature, stored, confirmed with a toast, and the item is redrawn.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The app a tap on the time opens, as DateAreaJumpItem does for the date. */
public class TimeAreaJumpItem extends SettingItem implements View.OnClickListener {

    public TimeAreaJumpItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_design_date_package_picker;
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.selAppBtn).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 3232 and RESULT_OK is applied, so a cancelled pick
        // changes nothing. The package arrives in the "pkg" extra.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
            feature.setTimeAppPkgName(data.getStringExtra("pkg"));
            feature.update(feature.getId());
            FrameWorkWidget.showToast("设置成功");
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The page is given this item before the list opens, and 3232 is the same request code
        // that onActivityResult checks for.
        host.page.pendingItem = this;
        startActivityForResult(new Intent(getContext(), AppListActivity.class), 3232);
    }
}
