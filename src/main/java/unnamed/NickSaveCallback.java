package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Maps a nickname-save response to the updated LoginInfo. The nickname is saved locally only on
 * HTTP 200 with a body whose code is 0.
 */
public class NickSaveCallback implements ResponseMapper {
    public final String nickname;

    public NickSaveCallback(DialogHost host, final String nickname) {
        this.nickname = nickname;
    }

    @Override
    public Object apply(final Object o) throws Exception {
        final ApiResponse res = (ApiResponse) o;
        if (res.raw.code == 200 && res.data != null) {
            if (((BaseResp) res.data).getCode() == 0) {
                final LoginInfo user = LoginInfo.get();
                user.setUserNick(this.nickname);
                user.save();
                FrameWorkWidget.showToast(((BaseResp) res.data).getMsg());
                return user;
            }
            // A body with a non-zero code turns the server message into the error.
            throw new RuntimeException(((BaseResp) res.data).getMsg());
        } else {
            // A non-200 status or a missing body is raised as an HttpException.
            throw new HttpException(res.error);
        }
    }
}
