/*
 * Builds and shows an input dialog when the fragment's view is populated, where the user types or
 * pastes a name of at most 12 characters. The positive button sends the text through addCheckIn on
 * an RxJava chain while a progress dialog is on screen. The negative button closes the dialog and
 * finishes the hosting task. The callback and the three button texts are set on the builder before
 * show() is called.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows an input dialog for one new item name and submits it through addCheckIn.
 */
public class AddTagFragment extends BaseWidgetFragment {


    @Override
    public void populateView(View rootView) {
        InputDialogBuilder builder = new InputDialogBuilder(requireContext(), false);
        builder.params.mTitle = "添加打卡项";
        InputDialogBuilder.DialogCallback callback = new InputDialogBuilder.DialogCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }

            @Override
            public void setupInput(EditText editText) {
                // The length filter also applies to text set programmatically, so clipboard text
                // pasted in onNeutralClick is cut to 12 characters too.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            }

            @Override
            public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
                String clipboardText = ColorUtils.getClipboardText();
                // An empty or null clipboard leaves the field untouched and only shows a toast.
                if (!TextUtils.isEmpty(clipboardText)) {
                    editText.setText(clipboardText);
                }else {
                    FrameWorkWidget.showToast("剪贴板没有任何内容");
                }
            }

            @Override
            public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                Editable contentText = editText.getText();
                final String input = contentText.toString();
                // Empty input shows a toast and keeps the dialog open, so no request is sent for a
                // blank name.
                if (!TextUtils.isEmpty(input)) {
                    final ProgressDialog progressDialog = new ProgressDialog(requireContext());
                    // The request runs on the IO scheduler and the result is mapped, then delivered
                    // on the main thread, where the observer handles the progress dialog.
                    StringUtil.showProgress(progressDialog, false, "正在创建打卡项...")
                            .addCheckIn(ApiEndpoints.buildParams(),
                                    System.currentTimeMillis(), input)
                            .subscribeOn(Schedulers.io())
                            .map(new AddTagResultMapper(AddTagFragment.this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AddTagObserver(AddTagFragment.this, progressDialog));
                    // The dialog is dismissed right after subscribing. The request keeps running
                    // and its result reaches the observer, not this dialog.
                    dialog.dismiss();
                }else {
                    FrameWorkWidget.showToast("请填写输入内容");
                }

            }

            @Override
            public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                dialog.dismiss();
                // Besides closing the dialog, cancelling finishes the activity and removes its
                // task from recents.
                requireActivity().finishAndRemoveTask();
            }
        };
        builder.callback = callback;
        // Called directly so the length filter is on the builder's EditText before the dialog is
        // shown.
        callback.setupInput(builder.editText);
        AlertController.AlertParams params = builder.params;
        params.mPositiveButtonText = "添加";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        builder.show();
    }
}
