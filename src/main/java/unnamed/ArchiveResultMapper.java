/*
 * Middle step of the archive chain, before ArchiveObserver. It writes the server's status and
 * finishing time onto the presenter's item in the local database, inside the Rx pipeline.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * The server's answer to archiving an item: on HTTP 200 with code 0 the local item takes the archived
 * state and finishing time the server answers with; a nonzero code fails with the server message,
 * anything else with the error body.
 */
public class ArchiveResultMapper implements Function<Response<CheckInFinishResp>, CheckInFinishResp> {
    public final CheckInDetailActivity.CheckInPresenter owner;

    public ArchiveResultMapper(CheckInDetailActivity.CheckInPresenter owner) {
        this.owner = owner;
    }

    @Override
    public CheckInFinishResp apply(Response<CheckInFinishResp> response) throws Exception {
        // BaseRespMapper throws on a failed response, so the lines below run only on success, and
        // the observer gets onError instead.
        CheckInFinishResp body = (CheckInFinishResp) new BaseRespMapper(owner).apply(response);
        CheckInItem item = owner.item;
        item.setStatus(body.getData().getCheckInStatus());
        item.setFinishTime(body.getData().getCheckInFinishTime());
        // Saved under the item's id. The object is the presenter's own item, so the detail screen
        // sees the new state as well.
        item.update(item.getId());
        return body;
    }
}
