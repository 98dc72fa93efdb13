package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

/**
 * Tab page with a help button that opens the display-rule input dialog.
 */
public class RuleHelpItem extends BaseDialogFragment implements View.OnClickListener {

	public RuleHelpItem(DialogFactory.TabGroup G) {
		super(G);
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
		// Only the help button is handled; clicks from any other view do nothing.
		switch(v.getId()) {
			case R.id.button_help: {
				final InputDialogBuilder DB = new InputDialogBuilder(host.getContext());

				DB.params.mTitle = "设置显示规则";
				DB.params.mMessage = "表达式：已使用：%s\n效  果：已使用：8分钟";
				RuleDialogListener listener = new RuleDialogListener(this);
				DB.callback = listener;
				// The listener gets the dialog's input field before show(), so it can read and
				// edit the rule text.
				listener.setupInput(DB.editText);
				DB.params.mPositiveButtonText = "确定";
				DB.params.mPositiveButtonListener = null;
				DB.params.mNeutralButtonText = "插入%s";
				DB.params.mNeutralButtonListener = null;
				DB.params.mNegativeButtonText = "重置";
				DB.params.mNegativeButtonListener = null;
				DB.show();
				break;
			}
		}
	}

}
