/*
 * Setting row that opens an input dialog for the display rule, a text template containing %d, as
 * the sample message shows with an expression and its result for 8 days.
 */
package unnamed;

import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;

public class DisplayRuleSettingItem extends SettingItem implements View.OnClickListener {

    public DisplayRuleSettingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.display_rule).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.display_rule_settings;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.display_rule) {
            InputDialogBuilder builder = new InputDialogBuilder(host.getContext());
            AlertController.AlertParams params = builder.params;
            params.mTitle = "设置显示规则";
            params.mMessage = "表达式：还有%d天过生日\n效  果：还有8天过生日";
            DisplayRuleListener listener = new DisplayRuleListener(this);
            // The same listener object becomes the builder's callback and also sets up the
            // builder's edit text.
            builder.callback = listener;
            listener.setupInput(builder.editText);
            // Params is read from the builder again before the three buttons get their labels for
            // confirm, inserting %d and reset; no per-button listener is set here.
            params = builder.params;
            params.mPositiveButtonText = "确定";
            params.mPositiveButtonListener = null;
            params.mNeutralButtonText = "插入%d";
            params.mNeutralButtonListener = null;
            params.mNegativeButtonText = "重置";
            params.mNegativeButtonListener = null;
            builder.show();
        }
    }
}
