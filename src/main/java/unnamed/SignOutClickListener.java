/*
 * Button handler of the sign-out dialog: clears the stored login, lets the owning fragment redraw
 * its login state, then confirms with a toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** "退出" in the sign-out dialog: forgets the cached login and its token on this device. */
public class SignOutClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment owner;

    public SignOutClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared first so updateLoginState sees the signed-out state.
        LoginInfo.clear();
        owner.updateLoginState();
        FrameWorkWidget.showToast("已退出登录");
    }
}
