/*
 * Opens a color-code dialog when the item's trigger view is clicked. After checking that the host
 * context is valid, it sets the title and three button labels of a ColorPickerDialog. It then
 * makes a FillColorDialogListener the dialog's callback, lets that listener fill in the current
 * color, and shows the dialog.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import unnamed.AlertController;

public class FillColorItem extends SettingItem implements View.OnClickListener {

    public FillColorItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_operator_title_item;
    }

    @Override
    public void bindView(View ui) {
        ui.findViewById(R.id.fill_color_trigger).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //Fill Color
        if (!ColorUtils.isContextValid(host.getContext())) {
            return;
        }
        ColorPickerDialog dialog = new ColorPickerDialog(getContext());

        AlertController.AlertParams params = dialog.params;
        params.mTitle = "填写颜色代码";
        params.mPositiveButtonText = "确认";
        // The button listeners are left null, so the dialog's callback is the only handler
        // attached here.
        params.mPositiveButtonListener = null;
        params.mNeutralButtonText = "从剪切板填入";
        params.mNeutralButtonListener = null;
        params.mNegativeButtonText = "清空";
        params.mNegativeButtonListener = null;
        FillColorDialogListener listener = new FillColorDialogListener(this);
        dialog.callback = listener;
        // fillCurrentColor receives the same dialog the callback was registered on.
        listener.fillCurrentColor(dialog);

        dialog.showDialog();
    }
}
