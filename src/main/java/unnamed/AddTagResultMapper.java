/*
 * Runs inside an Rx chain as a map step. BaseRespMapper validates the response and yields its
 * body. The created item's fields are then copied from the body's data into a new CheckInItem row,
 * and the body is passed on unchanged.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * The server's answer to a new check-in item: on HTTP 200 with code 0 the item it created is stored
 * locally, so the widget lists it; a nonzero code fails with the server message, anything else with
 * the error body.
 */
public class AddTagResultMapper implements Function<Response<CheckInAddResp>, CheckInAddResp> {
    public AddTagResultMapper(AddTagFragment fragment) {
    }

    @Override
    public CheckInAddResp apply(Response<CheckInAddResp> response) throws Exception {
        // The cast relies on BaseRespMapper returning the body; if it throws, nothing is saved and
        // the error goes downstream to the observer.
        CheckInAddResp body = (CheckInAddResp) new BaseRespMapper(this).apply(response);
        CheckInDownloadResp.DataBean data = body.getData();
        CheckInItem item = new CheckInItem();
        item.setTitle(data.getCheckInTitle());
        // The server's item id becomes the local row's uid.
        item.setUid(data.getCheckInItemId());
        item.setStatus(data.getCheckInStatus());
        item.setCreateTime(data.getCheckInCreateTime());
        item.setFinishTime(data.getCheckInFinishTime());
        item.save();
        return body;
    }
}
