/*
 * On a long press, deletes the file at the holder's path, shows a toast and asks the adapter to
 * reload its list.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

//长按删除文件的事件监听器
public class DeleteLongClickListener implements View.OnLongClickListener
{
    public final AvatarPanel.AvatarAdapter item;
    public final AvatarPanel.AvatarFile holder;

    public DeleteLongClickListener(AvatarPanel.AvatarAdapter item, AvatarPanel.AvatarFile holder)
    {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        new File(holder.path).delete();
        FrameWorkWidget.showToast("已删除");
        // The reload runs after the deletion so the list is rebuilt without the removed file.
        item.reload();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
