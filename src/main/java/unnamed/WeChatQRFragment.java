/*
 * Shows a dialog as soon as the view is populated, asking the user to turn on the accessibility
 * service. The positive button opens the system accessibility settings and dismisses the dialog;
 * the negative button is handled by ExitClickListener. Any dismissal then finishes and removes
 * this activity's task.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Asks for the accessibility service the quick start shortcuts need (WeChatAccessibilityService):
 * "去开启" opens the accessibility settings where the user turns it on.
 */
public class WeChatQRFragment extends BaseWidgetFragment {

    @Override
    public void populateView(View rootView) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
        builder.params.mTitle = "开启辅助功能";
        builder.params.mMessage = "一键启动需要开启【会话微件】的无障碍服务，才能在打开APP后直接进入扫一扫、付款码等页面。";
        builder.params.mPositiveButtonText = "去开启";
        builder.params.mPositiveButtonListener = (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK lets the settings screen live on after this task is removed on dismiss.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            dialog.dismiss();
        };
        builder.params.mNegativeButtonText = "取消";
        builder.params.mNegativeButtonListener = new ExitClickListener(this);
        // However it closes, the dialog's task ends with it
        builder.show().setOnDismissListener(dialog -> requireActivity().finishAndRemoveTask());
    }
}
