package unnamed;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

public class QueryUserResponseMapper implements ResultMapper {
    public QueryUserResponseMapper(FindFriendDialog ff) {}
    @Override
    public Object unwrapResponse(Object res) throws Exception {
        HttpResult response = (HttpResult) res;
        // A non-200 status or null body throws ResponseException. A 200 whose body code is nonzero
        // throws with the server message.
        if (response.status.code == 200 && response.body != null) {
            if (((QueryUserResp) response.body).getCode() != 0) {
                throw new RuntimeException(((QueryUserResp) response.body).getMsg());
            }
            return (QueryUserResp) response.body;
        }
        throw new ResponseException(response.rawResponse);
    }
}
