/*
 * Reads a clipboard item passed in the host activity's intent and opens a dialog for it. When the
 * item is missing, a non-cancelable notice with a single exit button is shown instead. Otherwise
 * an input dialog offers three buttons, and every click is routed to one edit callback that holds
 * the item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;

public class ClipboardEditFragment extends BaseWidgetFragment {

    public ClipboardEditFragment() { }

    @Override
    public void populateView(View root) {
        Intent intent = getActivity().getIntent();
        ClipboardItem clipboardItem = intent.getParcelableExtra("APPWIDGET_CLIPBOARD_ITEM");
        // With no item there is nothing to edit, so the notice is shown and the method returns
        // before any input dialog is built.
        if (null == clipboardItem) {
            final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
            final AlertController.AlertParams params = builder.params;
            // The notice cannot be dismissed by back or outside taps, so it can only be left
            // through the positive button, whose listener gets this fragment.
            params.mCancelable = false;

            params.mTitle = "提示";
            params.mMessage = "该粘贴项不存在，请重试当前操作";
            final ExitClickListener listener = new ExitClickListener(this);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = listener;
            builder.show();
            return;
        }

        final InputDialogBuilder builder = new InputDialogBuilder(getContext());
        final AlertController.AlertParams params = builder.params;

        params.mTitle = "编辑粘贴项";
        EditClickListener listener = new EditClickListener(this, clipboardItem);
        builder.callback = listener;
        // setupInput runs on the builder's input field before show(), with the listener already
        // holding the item.
        listener.setupInput(builder.editText);

        params.mPositiveButtonText = "修改";
        // No per-button listeners are set; the only click handler given to this builder is the
        // callback assigned above.
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "删除";
        params.mNeutralButtonListener = null;
        builder.show();
    }

}
