/*
 * Dialog callback for editing one to-do item shown on an app widget. setupInput preloads the
 * dialog's text field with the item's title. The neutral button copies the text, positive saves a
 * non-empty title, negative deletes the item, and those last two redraw the host's widget.
 * onDismiss finishes the host activity and removes its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ToDoEditCallback implements InputDialogBuilder.DialogCallback {

	public final ToDoItem item;
	public final ToDoItemEditHandler host;

	public ToDoEditCallback(ToDoItemEditHandler host, ToDoItem item) {
		this.host = host;
		this.item = item;
	}

	public void setupInput(EditText editText) {
		editText.setText(item.getTitle());
	}

	@Override
	public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
		ColorUtils.copyToClipboard(editText.getText().toString());
		FrameWorkWidget.showToast("已复制");
		dialog.dismiss();
	}

	@Override
	public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
		// Empty text keeps the dialog open with a toast and saves nothing.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			FrameWorkWidget.showToast("请填写输入内容");
			return;
		}
		item.setTitle(editText.getText().toString());
		item.update(item.getId());
		FrameWorkWidget.updateWidget(host.appWidget);
		dialog.dismiss();
	}

	@Override
	public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
		LitePal.delete(ToDoItem.class, item.getId());
		FrameWorkWidget.updateWidget(host.appWidget);
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		host.getActivity().finishAndRemoveTask();
	}

}
