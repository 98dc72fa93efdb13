/*
 * Setting row for the widget's custom text. bindView shows the current chat content from
 * WidgetFeature. onClick opens an input dialog with this item as its callback, prefilled by
 * setupInput. onPositiveClick saves the typed text, updates the row and refreshes the preview
 * before dismissing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/** The widget's own text (WidgetFeature.chatContent), edited in a dialog as ChatEditPage does. */
public class CustomTextItem extends SettingItem implements View.OnClickListener, InputDialogBuilder.DialogCallback {

    public CustomTextItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("自定义文本");
        ((TextView) rootView.findViewById(R.id.value)).setText(WidgetDesignActivity.instance.getWidgetFeature().getChatContent());
        rootView.findViewById(R.id.btn_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        // Set before the dialog is built and shown, so its button presses reach this item's
        // callbacks.
        builder.callback = this;
        builder.params.mTitle = "编辑内容";
        builder.params.mPositiveButtonText = "确定";
        builder.params.mNegativeButtonText = "取消";
        // Called directly on the builder's EditText, so the field already holds the current text
        // when the dialog opens.
        setupInput(builder.editText);
        builder.show();
    }

    @Override
    public void setupInput(EditText editText) {
        editText.setText(WidgetDesignActivity.instance.getWidgetFeature().getChatContent());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        // Any text is accepted, empty included; unlike DayCountItem, nothing here is parsed or
        // rejected.
        String text = editText.getText().toString();
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setChatContent(text);
        // Writes the feature back under its existing id; setText then shows the new value without
        // waiting for a rebind.
        feature.update(feature.getId());
        setText(R.id.value, text);
        refresh();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        // Cancel only closes the dialog; nothing is saved.
        dialog.dismiss();
    }

    /**
     * Left empty because this builder sets no neutral button text.
     */
    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
