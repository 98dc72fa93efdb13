/*
 * Builds the dialog shown when this widget fragment opens. If the launching intent carries an
 * express item, it shows a two-input edit dialog filled in from that item by an ExpressEditor.
 * Otherwise it shows a notice that cannot be cancelled, whose only button exits through
 * ExitClickListener.
 */
package unnamed;

import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.ExpressItem;

public class ExpressEditPanel extends BaseWidgetFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void populateView(View view) {

        ExpressItem expressItem = getActivity().getIntent().getParcelableExtra("EXPRESS_ITEM_NAME");

        if(expressItem != null) {

            TwoInputDialogBuilder builder = new TwoInputDialogBuilder(getContext());

            builder.params.mTitle = "修改快递信息";
            // The editor is the dialog's listener and fills both inputs before show, so the dialog
            // opens with the item's current values.
            ExpressEditor editor = new ExpressEditor(this, expressItem);
            builder.listener = editor;
            editor.fillFields(builder.firstInput, builder.secondInput);
            AlertController.AlertParams params = builder.params;
            params.mPositiveButtonText = "修改";
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "删除";
            params.mNegativeButtonListener = null;
            params.mNeutralButtonText = "复制单号";
            params.mNeutralButtonListener = null;
            builder.show();

        } else {

            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
            AlertController.AlertParams params = builder.params;
            // The notice cannot be cancelled, so only the exit button closes it.
            params.mCancelable = false;
            params.mTitle = "提示";
            params.mMessage = "该快递项不存在，请重试当前操作";
            ExitClickListener exitListener = new ExitClickListener(this);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = exitListener;
            builder.show();
        }
    }
}
