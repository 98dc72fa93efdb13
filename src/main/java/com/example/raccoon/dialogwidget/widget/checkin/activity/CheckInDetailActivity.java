/*
 * Shows one check-in item's actions in a dialog and runs the chosen one. A tick, rename or delete
 * goes to the server through an RxJava chain that also stores the result locally. Archive goes
 * through ArchiveCheckInListener after a confirmation, and sort or archived items open other
 * screens. The presenter holds the item, a model tracking live requests by tag, and the tip shown
 * on success. Every path ends the screen, and onDestroy then disposes any request still tracked
 * and rebuilds the widget.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import unnamed.AlertController;
import unnamed.ApiEndpoints;
import unnamed.ArchiveCheckInListener;
import unnamed.BaseRespMapper;
import unnamed.CheckInResponseParser;
import unnamed.CheckInResultObserver;
import unnamed.CheckInSubscriber;
import unnamed.AppAlertDialog;
import unnamed.InputDialogBuilder;
import unnamed.StringUtil;

/**
 * One check-in item of a widget, opened from its row: tick today, rename, archive or delete it on the
 * server (extras AW_PROVIDER_WIDGET_DATA and CHECK_IN_ITEM_ID, the item's local id); or open the sort screen
 * or the archived items. Each action ends the screen, and the widget is redrawn when it closes.
 */
public class CheckInDetailActivity extends AppCompatActivity {
    /**
     * Extra key for the item's local database id, read with a default of 0.
     */
    public static final String ITEM_ID = "CHECK_IN_ITEM_ID";
    public AppWidget appWidget;
    public CheckInPresenter presenter;

    /** The item's days of the year, one character a day from 1 January ('1' = checked in), or null. */
    public static String yearLog(CheckInItem item, int year) {
        // A year's log is the one CheckInLog row matched on the item's uid and on the year as a
        // string. When the year has no row, findFirst gives null, and the callers treat that as no
        // days checked.
        CheckInLog log = LitePal.where("guid = ? and year = ?", item.getUid(), String.valueOf(year)).findFirst(CheckInLog.class);
        return log == null ? null : log.getLog();
    }

    /** Whether the item is checked in on the day. */
    public static boolean isChecked(CheckInItem item, Calendar day) {
        String log = yearLog(item, day.get(Calendar.YEAR));
        // DAY_OF_YEAR starts at 1, so 1 January is index 0; 3 February is day 34 and reads
        // character 33. A log too short to reach the index counts as not checked instead of
        // throwing.
        int index = day.get(Calendar.DAY_OF_YEAR) - 1;
        return log != null && index < log.length() && log.charAt(index) == '1';
    }

    /** How many days of the year the item is checked in. */
    public static int daysChecked(CheckInItem item, int year) {
        String log = yearLog(item, year);
        // Counts every character that is not '0', so a log "10110" gives 3.
        return log == null ? 0 : log.replace("0", "").length();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The widget stays null if the extra is missing, which is why onDestroy checks it before
        // rebuilding.
        appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        CheckInItem item = LitePal.find(CheckInItem.class, getIntent().getLongExtra(ITEM_ID, 0));
        if (item == null) {
            FrameWorkWidget.showToast("打卡项不存在，请先同步");
            // finishAndRemoveTask also removes the task, so the screen leaves no entry in the
            // recent tasks.
            finishAndRemoveTask();
            return;
        }
        presenter = new CheckInPresenter(item);
        presenter.showActions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Disposing each request still tracked stops its answer from reaching the finished
            // screen. cancelRequest takes out a request that already has its answer, so it is not
            // disposed here.
            for (Disposable request : presenter.model.requests.values()) {
                request.dispose();
            }
        }
        if (appWidget != null) {
            FrameWorkWidget.updateWidget(appWidget);
        }
    }

    /** The requests of the screen still waiting for their answer, by tag. */
    public static class CheckInModel {
        /**
         * Keyed by tag, so a second request under the same tag replaces the first entry, and only
         * the newest is disposed on destroy.
         */
        public final Map<String, Disposable> requests = new HashMap<>();

        /** The request under the tag has its answer: the screen no longer has to end it. */
        public void cancelRequest(String tag) {
            requests.remove(tag);
        }
    }

    /** The item's actions and the requests they send. */
    public class CheckInPresenter {
        public final CheckInModel model = new CheckInModel();
        /** The item (its uid is the server's id of it). */
        public final CheckInItem item;
        /** Shown after the server's answer to a tick or a rename. */
        public String successTip;
        public int resultCode = RESULT_OK;

        public CheckInPresenter(CheckInItem item) {
            this.item = item;
        }

        public Context getContext() {
            return CheckInDetailActivity.this;
        }

        public Activity getActivity() {
            return CheckInDetailActivity.this;
        }

        public void showActions() {
            Calendar today = Calendar.getInstance();
            // The count in the title is read from the stored log when the list opens, not from the
            // server.
            String title = item.getTitle() + "（今年已打卡" + daysChecked(item, today.get(Calendar.YEAR)) + "天）";
            // Each label's position is the value of which below: 0 tick, 1 rename, 2 archive, 3
            // delete, 4 sort, 5 archived items. The first label only reflects whether today is
            // already ticked; picking it sends a tick either way.
            String[] actions = {isChecked(item, today) ? "今日已打卡" : "今日打卡", "重命名", "归档", "删除", "排序", "已归档的打卡项"};
            new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setItems(actions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                check();
                            } else if (which == 1) {
                                rename();
                            } else if (which == 2) {
                                confirm("归档后不能再打卡，确定归档「" + item.getTitle() + "」？", new ArchiveCheckInListener(CheckInPresenter.this));
                            } else if (which == 3) {
                                confirm("确定删除「" + item.getTitle() + "」及其打卡记录？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delete();
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Position 4 opens the sort screen and position 5, the only other
                                // value, opens the archived items; both receive the widget. This
                                // screen then finishes at once, which triggers the widget rebuild
                                // in onDestroy.
                                startActivity(new Intent(getContext(), which == 4 ? CheckSortActivity.class : CheckInFinishActivity.class)
                                        .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
                                finish();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the list without a choice ends the screen and its task.
                            finishAndRemoveTask();
                        }
                    })
                    .show();
        }

        /** Ticks today: the server answers with the year's log, which CheckInResponseParser stores. */
        public void check() {
            successTip = "「" + item.getTitle() + "」今日已打卡";
            ProgressDialog dialog = progress();
            // The network call and the CheckInResponseParser step run on the IO thread, and the
            // result reaches CheckInResultObserver on the main thread. track("click") records the
            // subscription so onDestroy can dispose it.
            StringUtil.showProgress(dialog, false, "正在打卡...")
                    .clickCheckIn(ApiEndpoints.buildParams(), System.currentTimeMillis(), item.getUid())
                    .subscribeOn(Schedulers.io())
                    .map(new CheckInResponseParser(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(track("click"))
                    .subscribe(new CheckInResultObserver(this, dialog, "click"));
        }

        public void rename() {
            InputDialogBuilder builder = new InputDialogBuilder(getContext(), false);
            builder.params.mTitle = "重命名打卡项";
            builder.editText.setText(item.getTitle());
            builder.callback = new InputDialogBuilder.DialogCallback() {
                @Override
                public void onPositiveClick(AppAlertDialog dialog, EditText input) {
                    final String title = input.getText().toString();
                    // An empty title shows a toast and returns without sending a request or
                    // dismissing the input dialog.
                    if (TextUtils.isEmpty(title)) {
                        FrameWorkWidget.showToast("请填写输入内容");
                        return;
                    }
                    successTip = "已改名为「" + title + "」";
                    ProgressDialog progress = progress();
                    StringUtil.showProgress(progress, false, "正在重命名...")
                            .editCheckInTitle(ApiEndpoints.buildParams(), item.getUid(), title)
                            .subscribeOn(Schedulers.io())
                            .map(new BaseRespMapper(CheckInPresenter.this))
                            .map(new Function<Object, Object>() {
                                @Override
                                public Object apply(Object resp) {
                                    item.setTitle(title);
                                    item.update(item.getId());
                                    return resp;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(track("edit"))
                            .subscribe(new CheckInResultObserver(CheckInPresenter.this, progress, "edit"));
                    // The input dialog closes right away, while the progress dialog stands for the
                    // request.
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(AppAlertDialog dialog, EditText input) {
                    dialog.dismiss();
                    // Cancelling the rename ends the screen without sending any request.
                    finishAndRemoveTask();
                }

                @Override
                public void onNeutralClick(AppAlertDialog dialog, EditText input) {
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                }

                @Override
                public void setupInput(EditText editText) {
                }
            };
            AlertController.AlertParams params = builder.params;
            params.mPositiveButtonText = "确定";
            params.mNegativeButtonText = "取消";
            builder.show();
        }

        /** Deletes the item on the server, then here with its logs. */
        public void delete() {
            ProgressDialog dialog = progress();
            StringUtil.showProgress(dialog, false, "正在删除...")
                    .deleteCheckIn(ApiEndpoints.buildParams(), item.getUid())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Response<BaseResp>, BaseResp<Void>>() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public BaseResp<Void> apply(Response<BaseResp> response) throws Exception {
                            BaseResp<Void> resp = (BaseResp<Void>) new BaseRespMapper(CheckInPresenter.this).apply(response);
                            LitePal.deleteAll(CheckInLog.class, "guid = ?", item.getUid());
                            LitePal.delete(CheckInItem.class, item.getId());
                            return resp;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .singleElement()
                    .subscribe(new CheckInSubscriber(this, dialog));
        }

        /** A progress dialog whose closing ends the screen. */
        private ProgressDialog progress() {
            // Every request's progress dialog gets this listener, so however the dialog closes,
            // the screen ends and onDestroy rebuilds the widget.
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishAndRemoveTask();
                }
            });
            return dialog;
        }

        private io.reactivex.functions.Consumer<Disposable> track(final String tag) {
            return new io.reactivex.functions.Consumer<Disposable>() {
                @Override
                public void accept(Disposable request) {
                    // Runs when the chain is subscribed, so the Disposable is stored before any
                    // answer can arrive.
                    model.requests.put(tag, request);
                }
            };
        }

        /**
         * Only the positive button continues the action; the negative button and a cancel both end
         * the screen.
         */
        private void confirm(String message, DialogInterface.OnClickListener onConfirm) {
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton("确定", onConfirm)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAndRemoveTask();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finishAndRemoveTask();
                        }
                    })
                    .show();
        }
    }
}
