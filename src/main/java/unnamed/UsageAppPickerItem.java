/*
 * Lets the user choose which app's usage the widget being designed follows. One row stores a fixed
 * all-usage package name at once. The other opens AppListActivity for a result and stores the
 * package it returns. Both paths write into WidgetDesignActivity.instance's WidgetFeature, save it
 * through update with its own id, then call refresh. Picking an app needs usage access; without it
 * a dialog offers the system permission screen. Registering this item as the page's pendingItem
 * before startActivityForResult is what lets onActivityResult receive request 3232.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Dialog that sets the design widget's package name, either to the fixed all-usage value or to an
 * app picked in AppListActivity.
 */
public class UsageAppPickerItem extends SettingItem implements View.OnClickListener {
  public UsageAppPickerItem(DesignPage.TabGroup tabGroup) {
    super(tabGroup);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_usage_options_layout;
  }

  @Override
  public void bindView(View rootView) {
    // Both rows share this one listener, and onClick tells them apart by view id.
    rootView.findViewById(R.id.selectApp_text_view).setOnClickListener(this);
    rootView.findViewById(R.id.allUsage_text_view).setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 3232 must match the request code passed to startActivityForResult below. Other results, and
    // any result other than RESULT_OK, are ignored.
    if(requestCode == 3232 && resultCode == Activity.RESULT_OK) {
      String pkg = data.getStringExtra("pkg");
      // Relies on WidgetDesignActivity.instance being set while this dialog is open.
      WidgetFeature widgetFeature = WidgetDesignActivity.instance.getWidgetFeature();
      widgetFeature.setPackageName(pkg);
      // The change is stored through update with the feature's own id before refresh is called,
      // the same order the all-usage branch uses.
      widgetFeature.update(widgetFeature.getId());
      refresh();
    }
  }

  @Override
  public void onClick(View view) {
    // Any other view id falls through the switch and does nothing.
    switch (view.getId()) {
      case R.id.allUsage_text_view: {
        WidgetFeature widgetFeature = WidgetDesignActivity.instance.getWidgetFeature();
        // A fixed package name is stored in place of a real app.
        widgetFeature.setPackageName("com.example.raccoon.dialogwidget.all_usage");
        widgetFeature.update(widgetFeature.getId());
        refresh();
      }break;

      case R.id.selectApp_text_view: {
        // Without usage access the app picker is not opened. A dialog offers the permission screen
        // instead.
        if(ColorUtils.hasUsageAccess()) {
          // the page routes the activity result back to this listener
          host.page.pendingItem = this;
          Intent intent = new Intent(getActivity(), AppListActivity.class);
          startActivityForResult(intent, 3232);
        } else {
          // The dialog is built by filling builder.params fields directly and is then shown with
          // builder.show().
          AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
          AlertController.AlertParams params = builder.params;
          params.mTitle = "权限申请";
          params.mMessage = "该功能需要【使用情况访问权限】才可正常使用，获取权限只用于统计app使用情况";
          params.mPositiveButtonText = "进入授权界面";
          params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // Only opens the permission screen. No package is chosen here, so the user must tap
              // the option again after granting access.
              ColorUtils.requestUsageAccess(getContext());
              FrameWorkWidget.showToast("请允许会话微件获取权限");
            }
          };
          params.mNegativeButtonText = "取消";
          // Cancel only closes the dialog.
          params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
          };
          builder.show();
        }
      }break;
    }
  }
}
