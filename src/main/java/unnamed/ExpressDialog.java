/*
 * Shows a two-field dialog from the widget's fragment for adding a parcel with its remark and
 * tracking number. Adding needs a number; it saves a new row, then asks both widget kinds that
 * show parcels to redraw. The sort button opens the ordering screen for this widget. Any way of
 * closing the dialog also finishes the hosting activity and clears its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.widget.expresslist.activity.ExpressSortActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Adds a parcel: its remark and tracking number ("添加"), or opens the parcels' order (ExpressSortActivity, "排序").
 */
public class ExpressDialog extends BaseWidgetFragment implements TwoInputDialogBuilder.EditCallback {

    @Override
    public void populateView(View rootView) {
        // The title, button labels, hints and listener are all set before show, so the dialog
        // opens with them.
        TwoInputDialogBuilder builder = new TwoInputDialogBuilder(getContext());
        builder.params.mTitle = "添加快递";
        builder.params.mPositiveButtonText = "添加";
        builder.params.mNegativeButtonText = "取消";
        builder.params.mNeutralButtonText = "排序";
        builder.firstInput.setHint("备注，如：一袋猫粮");
        builder.secondInput.setHint("快递单号");
        builder.listener = this;
        builder.show();
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText etRemark, EditText etNum) {
        String num = etNum.getText().toString();
        // The remark may be empty; only a missing number keeps the dialog open.
        if (TextUtils.isEmpty(num)) {
            FrameWorkWidget.showToast("请填写单号");
            return;
        }
        new ExpressItem().setRemark(etRemark.getText().toString()).setNum(num).save();
        // Both the list widget and the chip widget show parcels, so both kinds are told to update.
        FrameWorkWidget.sendUpdate(WidgetKind.EXPRESS_LIST.typeId);
        FrameWorkWidget.sendUpdate(WidgetKind.CHIP_EXPRESS.typeId);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText etRemark, EditText etNum) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText etRemark, EditText etNum) {
        Intent intent = new Intent(App.context, ExpressSortActivity.class);
        // Passes this fragment's widget along to the sort screen.
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        // The sort screen starts in a new task, and the dismiss below then ends this dialog's own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs after the sort screen has started, so this activity ends while the sort screen
        // stays in its own task.
        requireActivity().finishAndRemoveTask();
    }
}
