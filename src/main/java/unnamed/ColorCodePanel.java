/*
 * A settings item that shows a color code layout and, when its input action is tapped, opens a
 * color picker dialog with a title and confirm, fill from clipboard and clear buttons. Its
 * callback is a FontColorDialogListener that holds this panel, and it fills in the current color
 * before the dialog appears.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

public class ColorCodePanel extends SettingItem implements View.OnClickListener{

    /**
     * The host is the font page the panel sits on.
     */
    public ColorCodePanel(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    @Override
    public int getLayoutId() {
        return R.layout.color_code_panel;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.action_input_color).setOnClickListener(this); 
    }

    @Override
    public void onClick(View v) {
        //弹出填写颜色代码的对话框
        if (ColorUtils.isContextValid(getContext())) {
            // The dialog is only built when the context check passes; otherwise the tap does
            // nothing.
            ColorPickerDialog dialog = new ColorPickerDialog(this.getContext());
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "填写颜色代码";
            params.mPositiveButtonText = "确认";
            params.mPositiveButtonListener = null;
            params.mNeutralButtonText = "从剪切板填入";
            params.mNeutralButtonListener = null;
            params.mNegativeButtonText = "清空";
            params.mNegativeButtonListener = null;
            FontColorDialogListener callback = new FontColorDialogListener(this);
            // The callback is attached and asked to fill in the current color before showDialog,
            // so the dialog opens already showing that color.
            dialog.callback = callback;
            callback.fillCurrentColor(dialog);
            dialog.showDialog();
        }
    }


}
