/*
 * On click, shows a confirmation dialog that cannot be dismissed by cancelling. Confirming deletes
 * the activity's target item by id and every TargetItemLog row whose targetGuid matches its guid,
 * refreshes the activity's widget, shows a toast, dismisses the action dialog and finishes the
 * task. The negative button runs an empty listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**创建此按钮监听器*/
public class TargetDeleteClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public TargetDeleteClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //<editor-fold desc="删除">
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "提示";
        params.mMessage = "确定删除？";
        // Because the dialog is not cancelable, it can be left only through one of its two
        // buttons.
        params.mCancelable = false;
        params.mPositiveButtonText = "删除";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LitePal.delete(TargetItem.class, activity.targetItem.getId());
                        // The logs are matched by guid rather than by id, so every log row for
                        // this target is removed together with it.
                        LitePal.deleteAll(TargetItemLog.class, "targetGuid = ?", activity.targetItem.getGuid());
                        // The widget is refreshed only after both deletes, so it is rebuilt
                        // without this target.
                        FrameWorkWidget.updateWidget(activity.widget);
                        activity.showToast("删除成功");
                        activity.actionDialog.dismiss();
                        // Finishing the task also removes it from the recent tasks list, as well
                        // as closing the activity.
                        activity.finishAndRemoveTask();
                    }
                };
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
        builder.show();
        //</editor-fold>
    }
}
