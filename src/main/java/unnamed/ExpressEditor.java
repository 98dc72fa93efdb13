/*
 * Backs a two-field dialog for editing one stored ExpressItem: fillFields preloads its remark and
 * number, the positive button saves edits, the negative button deletes the row and the neutral
 * button copies the number. After each database change both the list and chip widget kinds are
 * told to update, and dismissing the dialog ends the host activity's task.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ExpressEditor implements TwoInputDialogBuilder.EditCallback {
    public final ExpressEditPanel host;
    public final ExpressItem expressItem;

    public ExpressEditor(ExpressEditPanel expressEditFragment, ExpressItem expressItem) {
        host = expressEditFragment;
        this.expressItem = expressItem;
    }

    public void fillFields(EditText etRemark, EditText etNum) {
        etRemark.setText(expressItem.getRemark());
        etNum.setText(expressItem.getNum());
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialogBuilder, EditText etRemark, EditText etNum) {
        // Deletes by id only; the text fields are not read here.
        LitePal.delete(ExpressItem.class, expressItem.getId());
        FrameWorkWidget.sendUpdate(WidgetKind.EXPRESS_LIST.typeId);
        FrameWorkWidget.sendUpdate(WidgetKind.CHIP_EXPRESS.typeId);
        dialogBuilder.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialogBuilder, EditText etRemark, EditText etNum) {
        // Copies the stored number, not the field's possibly edited text, and leaves the dialog
        // open.
        ColorUtils.copyToClipboard(expressItem.getNum());
        FrameWorkWidget.showToast("已复制单号");
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialogBuilder, EditText etRemark, EditText etNum) {
        String remark = etRemark.getText().toString();
        String num = etNum.getText().toString();
        // An empty number is rejected with a toast and the dialog stays open; an empty remark is
        // allowed.
        if (TextUtils.isEmpty(num)) {
            FrameWorkWidget.showToast("请填写单号");
            return;
        }
        expressItem.setRemark(remark)
                .setNum(num)
                .update(expressItem.getId());
        FrameWorkWidget.sendUpdate(WidgetKind.EXPRESS_LIST.typeId);
        FrameWorkWidget.sendUpdate(WidgetKind.CHIP_EXPRESS.typeId);
        dialogBuilder.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.getActivity().finishAndRemoveTask();
    }
}
