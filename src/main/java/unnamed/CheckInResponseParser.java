/*
 * Turns a Retrofit check-in response into its body for an RxJava chain. On success it stores the
 * returned check-in record locally, and on any failure it throws, so the stream ends in an error
 * instead of a value.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInClickResp;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;

import io.reactivex.functions.Function;
import retrofit2.Response;

public class CheckInResponseParser implements Function {
    public CheckInResponseParser(Object ctx) {

    }
    @Override
    public Object apply(Object o) throws Exception {
        Response response = (Response) o;
        // Both a raw 200 status and a non-null body are required; a 500 or an empty body goes to
        // the HttpException branch with the error body.
        if (response.raw().code() == 200 && response.body() != null) {
            if (((CheckInClickResp) response.body()).getCode() == 0) {
                CheckInClickResp.DataBean data = ((CheckInClickResp) response.body()).getData();
                //需要保存此条记录
                CheckInLog log = new CheckInLog();
                log.setLog(data.getCheckInLog());
                log.setYear(data.getCheckInYear());
                log.setUid(data.getCheckInLogId());
                log.setGuid(data.getCheckInItemId());
                // The record is stored keyed by uid, which is set from the server's log id on the
                // line above.
                log.saveOrUpdate("uid = ?", log.getUid());

                //返回json对象
                return response.body();
            } else {
                throw new RuntimeException(((CheckInClickResp) response.body()).getMsg());
            }
        } else {
            throw new HttpException(response.errorBody());
        }
    }
}
