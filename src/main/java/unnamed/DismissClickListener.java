/*
 * Closes the dialog whose button was pressed, whatever index which holds; the constructor's
 * Activity is not kept.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框关闭按钮事件监听器
 */
public class DismissClickListener implements DialogInterface.OnClickListener
{
   public DismissClickListener(Activity owner)
    {

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
