/*
 * Reads the placed widget and a goal from the launching intent, then shows one of two flows. A
 * goal with id 0 gets the add form. A stored goal gets the progress dialog, with the action dialog
 * built behind it. Both save paths write through LitePal, redraw the widget with
 * FrameWorkWidget.updateWidget and then dismiss actionDialog, whose dismiss listener ends the
 * activity. The dialog fields are shared state: targetDialog's dismiss listener reads
 * actionDialog, and the save paths dismiss it. Typed numbers go through parse, which turns
 * unreadable text into 0 so the same "greater than 0" check rejects it.
 */
package com.example.raccoon.dialogwidget.widget.target.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.AppAlertDialog;
import unnamed.FinishOnDismissListener;
import unnamed.TargetActionClickListener;
import unnamed.TargetDeleteClickListener;
import unnamed.TargetDismissClickListener;

/**
 * The goal widget's dialogs, over the home screen. A new goal (the widget's placeholder item, no
 * id) opens the form to add one. A stored goal opens its progress (targetDialog); "操作" turns it
 * into the action dialog (actionDialog): add progress, delete the goal, or cancel. The activity ends
 * with its dialogs.
 */
public class TargetActionActivity extends AppCompatActivity {
    /** When progress was added, as the progress dialog lists it. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The placed widget redrawn after every save; onCreate guarantees it is non-null before any
     * dialog exists.
     */
    public AppWidget widget;
    /**
     * The goal passed in; an id of 0 selects the add form instead of the progress dialog.
     */
    public TargetItem targetItem;
    public AppAlertDialog targetDialog;
    public AppAlertDialog actionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required; if either is missing there is nothing to show, so the task is
        // removed at once instead of leaving an empty activity.
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        targetItem = getIntent().getParcelableExtra("TARGET_ITEM_DATA");
        if (widget == null || targetItem == null) {
            showToast("数据传递异常，请尝试重试该操作");
            finishAndRemoveTask();
            return;
        }
        // The add form is stored in actionDialog, so addTarget's dismiss call and its
        // FinishOnDismissListener apply to it just as on the stored-goal path.
        if (targetItem.getId() == 0) {
            actionDialog = createAddDialog();
            actionDialog.show();
        } else {
            // The action dialog is built before the progress dialog because the progress dialog's
            // dismiss listener reads actionDialog.isShowing(); it stays hidden until the "操作"
            // button is used.
            actionDialog = createActionDialog();
            targetDialog = createTargetDialog();
            targetDialog.show();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The goal's progress and its logs, newest first. */
    private AppAlertDialog createTargetDialog() {
        // For example, current 3, target 10 and unit "km" give "进度：3 / 10 km"; an encouragement
        // line follows only when it is non-empty.
        StringBuilder message = new StringBuilder()
                .append("进度：").append(targetItem.getCurrentNum()).append(" / ").append(targetItem.getTargetNum())
                .append(" ").append(targetItem.getUnit());
        if (!TextUtils.isEmpty(targetItem.getEncourage())) {
            message.append("\n").append(targetItem.getEncourage());
        }
        // Logs are matched by the goal's guid, not its row id, newest first; each adds a line of
        // its formatted time followed by, for example, "  +2 km".
        List<TargetItemLog> logs = LitePal.where("targetGuid = ?", targetItem.getGuid())
                .order("createTime desc").find(TargetItemLog.class);
        for (TargetItemLog log : logs) {
            message.append("\n").append(dateFormat.format(new Date(log.getCreateTime())))
                    .append("  +").append(log.getNum()).append(" ").append(targetItem.getUnit());
        }
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.params.mTitle = targetItem.getTitle();
        builder.params.mMessage = message;
        builder.params.mPositiveButtonText = "操作";
        builder.params.mNegativeButtonText = "关闭";
        final AppAlertDialog dialog = builder.create();
        // getButton is called in the show listener, after the dialog has created its buttons.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new TargetActionClickListener(this)));
        // Closed by itself, not turned into the action dialog: the activity ends
        dialog.setOnDismissListener(d -> {
            // finishAndRemoveTask also drops the task from the recent-apps list.
            if (!actionDialog.isShowing()) {
                finishAndRemoveTask();
            }
        });
        return dialog;
    }

    /** Adds progress (a number, 1 by default), deletes the goal, or cancels. */
    private AppAlertDialog createActionDialog() {
        // The progress field is read only when the button is clicked, so whatever is typed at that
        // moment is parsed.
        View view = View.inflate(this, R.layout.dialog_target_action, null);
        final EditText progress = view.findViewById(R.id.target_progress_input);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.params.mTitle = targetItem.getTitle();
        builder.params.mView = view;
        builder.params.mPositiveButtonText = "添加进度";
        builder.params.mNegativeButtonText = "删除";
        builder.params.mNeutralButtonText = "取消";
        final AppAlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            // addProgress dismisses the dialog only after a valid save, so bad input leaves it
            // open; delete and cancel are handled by listener classes given this activity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> addProgress(progress.getText().toString()));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TargetDeleteClickListener(this));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new TargetDismissClickListener(this));
        });
        // Every dismissal of the action dialog, including the one after a save, ends the activity
        // through this listener.
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        return dialog;
    }

    /** The form of a new goal: its title, the number to reach, the unit and a line of encouragement. */
    private AppAlertDialog createAddDialog() {
        final View view = View.inflate(this, R.layout.dialog_target_add, null);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.params.mTitle = "添加目标";
        builder.params.mView = view;
        builder.params.mPositiveButtonText = "添加";
        builder.params.mNegativeButtonText = "取消";
        final AppAlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> addTarget(view));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TargetDismissClickListener(this));
        });
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        return dialog;
    }

    /**
     * Rejects an empty title, or a count that is not a positive number; unit and encouragement may
     * be empty. The new goal starts at 0 and gets a random guid, which later ties its progress
     * logs to it.
     */
    private void addTarget(View form) {
        String title = ((EditText) form.findViewById(R.id.target_title_input)).getText().toString();
        long num = parse(((EditText) form.findViewById(R.id.target_num_input)).getText().toString());
        if (TextUtils.isEmpty(title) || num <= 0) {
            showToast("请填写目标和大于0的数量");
            return;
        }
        TargetItem item = new TargetItem();
        item.setGuid(UUID.randomUUID().toString());
        item.setTitle(title);
        item.setTargetNum(num);
        item.setCurrentNum(0L);
        item.setUnit(((EditText) form.findViewById(R.id.target_unit_input)).getText().toString());
        item.setEncourage(((EditText) form.findViewById(R.id.target_encourage_input)).getText().toString());
        // Saved first, then the widget is redrawn so it lists the new goal, then dismissing the
        // form ends the activity.
        item.save();
        FrameWorkWidget.updateWidget(widget);
        showToast("添加成功");
        actionDialog.dismiss();
    }

    /**
     * Example: with current 8 and target 10, typing 3 saves a log of 3, sets current to 11 and
     * shows the reached toast because 11 >= 10. Typing -1, 0 or "abc" only shows the error toast.
     */
    private void addProgress(String text) {
        long num = parse(text);
        if (num <= 0) {
            showToast("请填写大于0的数量");
            return;
        }
        TargetItemLog log = new TargetItemLog();
        log.setTargetGuid(targetItem.getGuid());
        log.setNum(num);
        log.setCreateTime(System.currentTimeMillis());
        log.save();
        // The running total is kept in the goal row itself; the log saved above records only this
        // addition.
        targetItem.setCurrentNum(targetItem.getCurrentNum() + num);
        // update(id) writes the changed fields to the row with that id.
        targetItem.update(targetItem.getId());
        FrameWorkWidget.updateWidget(widget);
        showToast(targetItem.getCurrentNum() >= targetItem.getTargetNum() ? "目标已达成" : "已添加进度");
        actionDialog.dismiss();
    }

    /**
     * Trims first, so " 5 " reads as 5. Empty, non-numeric or out-of-range text throws
     * NumberFormatException and becomes 0, which both callers reject with their > 0 check.
     */
    private static long parse(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
