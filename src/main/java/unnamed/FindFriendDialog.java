/*
 * Adds a settings panel whose button opens an input dialog for finding a user, and
 * FindFriendCallback gets this item. onQuerySuccess takes the matching users and lists them in a
 * dialog. Picking one sends a set-chat-friend request on an I/O thread, checks the reply in
 * BaseRespMapper, then returns to the main thread, where ProgressObserver handles the outcome and
 * the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindFriendDialog extends SettingItem implements View.OnClickListener {

    public FindFriendDialog(DesignPage.TabGroup group) {
        super(group);
    }

    @Override
    public void bindView(View view) {
        // The listener is attached each time the panel's view is bound, and onClick checks the
        // view id before acting.
        view.findViewById(R.id.go_find_firends).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_find_friend;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.go_find_firends) {

            InputDialogBuilder builder = new InputDialogBuilder(host.getContext());
            builder.callback = new FindFriendCallback(this);
            builder.setTitle("查找好友");
            builder.setPositiveButton("查找", null);
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    /** The users found: the one chosen becomes the chat friend. */
    public void onQuerySuccess(QueryUserResp resp) {
        // The list is final so the item-click lambda can use it later to look up the chosen user.
        final List<QueryUserResp.User> users = resp.getData();
        String[] names = new String[users.size()];
        // Names are built in list order, so the clicked index `which` points to the same user. A
        // user "Tom" with id 42 is shown as "Tom（ID 42）". An empty list gives a dialog with no
        // items.
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getUserNick() + "（ID " + users.get(i).getUserId() + "）";
        }
        new AlertDialog.Builder(host.getContext())
                .setTitle("设为聊天好友")
                .setItems(names, (dialog, which) -> {
                    ProgressDialog progressDialog = new ProgressDialog(host.getContext());
                    // A new progress dialog is made for each pick and passed to the observer,
                    // which receives the result after observeOn brings it back to the main thread.
                    StringUtil.showProgress(progressDialog, false, "正在设置聊天好友...")
                            .setChatFriend(ApiEndpoints.buildParams(), users.get(which).getUserId())
                            .subscribeOn(Schedulers.io())
                            .map(new BaseRespMapper(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressObserver(this, progressDialog));
                })
                .show();
    }
}
