/*
 * Settings panel whose choose-app view opens AppListActivity for a result under request code 3232.
 * The panel first records itself as the page's pending item. When an OK result comes back, it
 * reads the "pkg" extra and saves it as the app package of the widget feature held by
 * WidgetDesignActivity.instance. It then persists that feature, shows a toast and refreshes
 * itself.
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

public class AppPickerPanel extends SettingItem implements View.OnClickListener {

    public AppPickerPanel(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_app_picker;
    }

    @Override
    public void bindView(View resView) {
        resView.findViewById(R.id.id_widget_tv_choose_app).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this panel's request code together with RESULT_OK is handled, and any other result
        // is ignored.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            String packageName = data.getStringExtra("pkg");
            // Writes to the widget of the static WidgetDesignActivity.instance, then persists it by
            // its own id.
            WidgetFeature widgetFeature = WidgetDesignActivity.instance.getWidgetFeature();
            widgetFeature.setAppPkgName(packageName);
            widgetFeature.update(widgetFeature.getId());
            FrameWorkWidget.showToast("设置成功");
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_widget_tv_choose_app) {
            // Set before launching because the result arrives later and asynchronously under the
            // same code 3232.
            host.page.pendingItem = this;
            startActivityForResult(new Intent(getContext(), AppListActivity.class), 3232);
        }
    }
}
