/*
 * When its button is clicked, it opens a second dialog over the first. That dialog has the
 * update-content title, the full notice from the update_notice_all string resource, and a single
 * close button.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

/**
 * "查看全部" on the update notice: the whole list of this version's changes. The notice is not
 * marked as read, so it comes back on the next start.
 */
public class ViewAllClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ViewAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
        builder.params.mTitle = "更新内容";
        // setMessage is given a resource id, unlike the other fields, which are set directly on
        // params.
        builder.setMessage(R.string.update_notice_all);
        builder.params.mPositiveButtonText = "关闭";
        builder.show();
    }
}
