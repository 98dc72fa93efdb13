/*
 * Unwraps a Retrofit Response of BaseResp. It returns the body only when the HTTP status is 200
 * and the body's code is 0.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;

import io.reactivex.functions.Function;
import retrofit2.Response;

public class BaseRespMapper implements Function {
    public BaseRespMapper(Object helper) {}

    @Override
    public Object apply(Object o) throws Exception {
        Response<BaseResp> r = (Response<BaseResp>) o;
        if (r.raw().code() == 200) {
            if (r.body() != null) {
                // A non-zero code throws the body's own message.
                if (r.body().getCode() == 0) {
                    return r.body();
                }
                else {
                    throw new RuntimeException(r.body().getMsg());
                }
            }
        }
        // This is reached when the status is not 200, or when it is 200 but the body is null.
        throw new HttpException(r.errorBody());
    }
}
