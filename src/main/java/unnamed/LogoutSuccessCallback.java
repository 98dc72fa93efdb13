/*
 * Turns the account-deletion response into its body for an RxJava chain. The stored login is
 * cleared only when the server reports success, and every other outcome is thrown so that the
 * chain's error path handles it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;

import io.reactivex.functions.Function;
import retrofit2.Response;

/** The backend deleted the account: the cached login (and with it the token) goes too. */
public class LogoutSuccessCallback implements Function<Response<BaseResp>, BaseResp> {

    public LogoutSuccessCallback(BaseFragment owner) {
    }

    @Override
    public BaseResp apply(Response<BaseResp> response) throws Exception {
        // Only an HTTP status of exactly 200 with a body counts. A 201, or a 200 with no body,
        // falls through to the HttpException built from the error body.
        if (response.raw().code() == 200 && response.body() != null) {
            // A non-zero code in the body, for example 3, throws with the server's own message,
            // and the login is kept.
            if (response.body().getCode() != 0) {
                throw new RuntimeException(response.body().getMsg());
            }
            LoginInfo.clear();
            return response.body();
        }
        throw new HttpException(response.errorBody());
    }
}
