/*
 * Settings panel with two clickable text views that let the user set the left and the right side
 * text. Each tap builds an InputDialogBuilder on the host activity and sets a title plus confirm
 * and cancel button texts. Both button listeners are null, and the panel is handed to the
 * side-specific listener, which becomes the builder's callback. The dialog is then shown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

import unnamed.AlertController;

public class SideTextSettingPanel extends SettingItem implements View.OnClickListener {

    public SideTextSettingPanel(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_side_text;
    }

    @Override
    public void bindView(View resView) {
        resView.findViewById(R.id.id_widget_tv_left).setOnClickListener(this);
        resView.findViewById(R.id.id_widget_tv_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_widget_tv_left: {
                // The dialog is
                // attached to that host's activity.
                InputDialogBuilder builder = new InputDialogBuilder(getActivity());
                // The listener is built with this panel, so it can reach the panel when the dialog
                // returns.
                builder.callback = new SideLeftTextListener(this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "设置左侧显示文本";
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                builder.show();
                break;
            }

            // Same steps as the left case, with only the title and the listener class changed.
            case R.id.id_widget_tv_right: {
                InputDialogBuilder builder = new InputDialogBuilder(getActivity());
                builder.callback = new SideRightTextListener(this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "设置右侧显示文本";
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                builder.show();
                break;
            }
        }
    }
}
