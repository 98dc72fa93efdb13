package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import org.litepal.LitePal;

public class ToDoItemEditHandler extends BaseWidgetFragment {

    @Override
    public void populateView(View view) {
        Intent intent = getActivity().getIntent();
        // A missing extra gives id 0, and a failed lookup returns null, which leads to the
        // missing-item dialog.
        long itemId =intent.getLongExtra("APPWIDGET_TODO_ITEM_ID",0L);
        ToDoItem item = LitePal.find(ToDoItem.class,itemId);
        if(item!=null){
            //<editor-fold desc="编辑ToDo">
            InputDialogBuilder builder=new InputDialogBuilder(getContext());
            builder.params.mTitle = "编辑ToDo";
            ToDoEditCallback callback = new ToDoEditCallback(this, item);
            builder.callback = callback;
            // The callback sets up the builder's edit text before the dialog is shown.
            callback.setupInput(builder.editText);
            AlertController.AlertParams params = builder.params;
            params.mPositiveButtonText = "修改";
            // All three button listeners are left null here, so this method attaches no click
            // handling to the buttons.
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "删除";
            params.mNegativeButtonListener = null;
            params.mNeutralButtonText = "复制";
            params.mNeutralButtonListener = null;
            builder.show();
            //</editor-fold>
        }else {
            //<editor-fold desc="提示项不存在">
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("该Todo项不存在，请重试当前操作")
                    .setPositiveButton("退出", new ExitClickListener(this))
                    .show();
            //</editor-fold>
        }
    }
}
