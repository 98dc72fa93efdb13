package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;

public class FindFriendDialog extends BaseDialogFragment implements View.OnClickListener {

    public FindFriendDialog(DialogFactory.TabGroup group) {
        super(group);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.go_find_firends).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_find_friend;
    }

    @Override
    public void onClick(View v) {

        // bindView wires only the find-friends button to this listener.
        if (v.getId() == R.id.go_find_firends) {

            // Both buttons get null listeners. FindFriendCallback is the only callback given to
            // this dialog.
            DialogBuilder2 builder2 = new DialogBuilder2(host.getContext());
            builder2.callback = new FindFriendCallback(this);
            builder2.setTitle("查找好友");
            builder2.setPositiveButton("查找", null);
            builder2.setNegativeButton("取消", null);
            builder2.show();
        }
    }
}
