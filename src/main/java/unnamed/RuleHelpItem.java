/*
 * Setting row whose help button opens an input dialog for a display rule. The dialog's title,
 * message and three button labels are set on the builder's params, whose button listeners stay
 * null, while a RuleDialogListener is set as the builder's callback and prepares its text field
 * before show.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

public class RuleHelpItem extends SettingItem implements View.OnClickListener {

	public RuleHelpItem(DesignPage.TabGroup host) {
		super(host);
	}

	@Override
	public int getLayoutId() {
		return R.layout.multi_button_setting_chip;
	}

	@Override
	public void bindView(View v) {
		v.findViewById(R.id.button_help).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the help button is handled; any other id does nothing.
		switch(v.getId()) {
			case R.id.button_help: {
				final InputDialogBuilder builder = new InputDialogBuilder(host.getContext());

				builder.params.mTitle = "设置显示规则";
				builder.params.mMessage = "表达式：已使用：%s\n效  果：已使用：8分钟";
				RuleDialogListener listener = new RuleDialogListener(this);
				builder.callback = listener;
				listener.setupInput(builder.editText);
				builder.params.mPositiveButtonText = "确定";
				builder.params.mPositiveButtonListener = null;
				builder.params.mNeutralButtonText = "插入%s";
				builder.params.mNeutralButtonListener = null;
				builder.params.mNegativeButtonText = "重置";
				builder.params.mNegativeButtonListener = null;
				builder.show();
				break;
			}
		}
	}

}
