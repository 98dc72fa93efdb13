package unnamed;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

import io.reactivex.functions.Function;
import retrofit2.Response;

public class QueryUserResponseMapper implements Function {
    public QueryUserResponseMapper(FindFriendDialog ff) {}
    @Override
    public Object apply(Object res) throws Exception {
        Response response = (Response) res;
        // A non-200 status or null body throws HttpException. A 200 whose body code is nonzero
        // throws with the server message.
        if (response.raw().code() == 200 && response.body() != null) {
            if (((QueryUserResp) response.body()).getCode() != 0) {
                throw new RuntimeException(((QueryUserResp) response.body()).getMsg());
            }
            return response.body();
        }
        throw new HttpException(response.errorBody());
    }
}
