/*
 * Setting row for the countdown's total day count. It shows WidgetFeature.timeDayNum and edits it
 * in a numeric input dialog. Confirm parses the text, saves the number and refreshes the preview;
 * cancel just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The countdown's whole span in days, the length of its progress bar (WidgetFeature.timeDayNum). */
public class DayCountItem extends SettingItem implements View.OnClickListener, InputDialogBuilder.DialogCallback {

    public DayCountItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("总天数");
        ((TextView) rootView.findViewById(R.id.value)).setText("" + WidgetDesignActivity.instance.getWidgetFeature().getTimeDayNum());
        rootView.findViewById(R.id.btn_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        builder.callback = this;
        builder.params.mTitle = "总天数";
        builder.params.mPositiveButtonText = "确定";
        builder.params.mNegativeButtonText = "取消";
        setupInput(builder.editText);
        builder.show();
    }

    @Override
    public void setupInput(EditText editText) {
        // TYPE_CLASS_NUMBER offers a digits-only keyboard, without a minus sign or decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Concatenating with an empty string turns the int into text; for example, 30 becomes
        // "30".
        editText.setText("" + WidgetDesignActivity.instance.getWidgetFeature().getTimeDayNum());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        int days;
        // Empty text, or a value beyond int range such as 3000000000, throws
        // NumberFormatException. The toast is shown and the early return skips dismiss, so the
        // dialog stays open for a retry.
        try {
            days = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            FrameWorkWidget.showToast("请填写天数");
            return;
        }
        // Only a successfully parsed int reaches this point, and 0 is accepted as it is.
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setTimeDayNum(days);
        feature.update(feature.getId());
        // Updates the row text at once, in the same string form bindView uses.
        setText(R.id.value, "" + days);
        refresh();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        // Cancel only closes the dialog; the stored value is left untouched.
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
