/*
 * Maps the HTTP response of a nickname change onto the saved login record. A 200 response whose
 * body reports code 0 stores the new nickname locally, shows the server message as a toast and
 * returns the user. A nonzero code throws with the server message, and any other status or an
 * empty body throws an HttpException carrying the error body.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import io.reactivex.functions.Function;
import retrofit2.Response;

public class NickSaveCallback implements Function {
    public final String nickname;

    public NickSaveCallback(BaseFragment host, final String nickname) {
        this.nickname = nickname;
    }

    @Override
    public Object apply(final Object o) throws Exception {
        final Response res = (Response) o;
        if (res.raw().code() == 200 && res.body() != null) {
            if (((BaseResp) res.body()).getCode() == 0) {
                final LoginInfo user = LoginInfo.get();
                user.setUserNick(this.nickname);
                user.save();
                FrameWorkWidget.showToast(((BaseResp) res.body()).getMsg());
                return user;
            }
            throw new RuntimeException(((BaseResp) res.body()).getMsg());
        } else {
            throw new HttpException(res.errorBody());
        }
    }
}
