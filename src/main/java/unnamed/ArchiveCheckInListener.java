/*
 * Handles the archive button of a check-in dialog. On click it creates a progress dialog for the
 * presenter's context and passes it to StringUtil.showProgress, whose return value issues
 * finishCheckIn for the presenter's item uid. The request runs on the io scheduler and its result
 * is mapped by ArchiveResultMapper there. ArchiveObserver then receives it on the main thread,
 * along with the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 归档按钮监听器
 */
public class ArchiveCheckInListener implements DialogInterface.OnClickListener
{
    public final CheckInDetailActivity.CheckInPresenter owner;

    public ArchiveCheckInListener(CheckInDetailActivity.CheckInPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner is final and set only in the constructor, so this fails fast with
        // NullPointerException when the listener was built with a null presenter, before any
        // dialog or request is created.
        Objects.requireNonNull(owner);

        //显示归档的进度框
        final ProgressDialog progressDialog = new ProgressDialog(owner.getContext());
        StringUtil.showProgress(progressDialog, false, "正在归档打卡项...")
                .finishCheckIn(ApiEndpoints.buildParams(), owner.item.getUid())
                .subscribeOn(Schedulers.io()).map(new ArchiveResultMapper(owner))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ArchiveObserver(owner, progressDialog));
        // The choice dialog is dismissed right after subscribing, without waiting for the result;
        // the request keeps running and the progress dialog stays with ArchiveObserver.
        dialog.dismiss();
    }


}
