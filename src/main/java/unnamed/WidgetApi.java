package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInClickResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;
import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

import java.util.Map;

/**
 * Endpoints under /dialogwidget; all except download, loginWx and login take a headers map first.
 */
public interface WidgetApi {

    // 按地址下载文件
    @qo0
    @yn0
    mm0<mg0> download(
            @so0 String url
    );

    // 当前用户信息请求
    @yn0("/dialogwidget/user/new/info")
    mm0<LoginResp> fetchNewUserInfo(
            @co0 Map<String, String> headers
    );

    @yn0("/dialogwidget/user/nick/list/{nick}")
    ic0<dn0<QueryUserResp>> queryUsersByNick(@co0 Map<String, String> headers,
                                               @lo0("nick") String nick);

    @io0("/dialogwidget/user/nick")
    ic0<dn0<BaseResp>> updateNick(@co0 Map<String, String> headers, @mo0("nick") String nick);

    @yn0("/dialogwidget/user/login/wx/{code}")
    ic0<dn0<LoginResp>> loginWx(@lo0("code") String code);

    @yn0("/dialogwidget/weather/city/{name}")
    ic0<dn0<QueryCityResp>> queryCity(@co0 Map<String, String> headers, @lo0("name")String name);

    @yn0("/dialogwidget/wx/pay/order/{type}")
    ic0<dn0<PayOrderResp>> createWxPayOrder(@co0 Map<String, String> headers, @lo0("type") String type);

    @yn0("/dialogwidget/pay/alipay/order/{type}")
    ic0<dn0<PayOrderResp>> createAlipayOrder(@co0 Map<String, String> headers, @lo0("type") String type);

    @yn0("/dialogwidget/user/bind/wx/{code}")
    ic0<dn0<LoginResp>> bindWx(@co0 Map<String, String> headers, @lo0("code") String code);

    /**
     * Unlike bindPhone, zone, phone and code go as named fields here, not path segments.
     */
    @ho0("/dialogwidget/user/login")
    ic0<dn0<LoginResp>> login(@mo0("zone") String zone, @mo0("phone") String phone, @mo0("code") String code);

    @yn0("/dialogwidget/user/bind/phone/{zone}/{phone}/{code}")
    ic0<dn0<LoginResp>> bindPhone(@co0 Map<String, String> headers, @lo0("zone") String zone, @lo0("phone") String phone, @lo0("code") String code);

    @yn0("/dialogwidget/user/del/account")
    ic0<dn0<BaseResp>> deleteAccount(@co0 Map<String, String> headers);
    /**
     * Parameters go as one map, not as named fields.
     */
    @ho0("/dialogwidget/vip/code")
    ic0<dn0<BaseResp>> redeemVipCode(@co0 Map<String, String> headers, @tn0 Map<String, String> params);
    
    @ho0("/dialogwidget/chat/set")
    ic0<dn0<BaseResp>> setChatFriend(@co0 Map<String, String> headers, @mo0("friendId")String friendId);

    /**
     * date is a long written into the path; title is a path segment as well.
     */
    @ho0("/dialogwidget/check_in/add/{date}/{title}")
    ic0<dn0<CheckInAddResp>> addCheckIn(@co0 Map<String, String> headers, @lo0("date")long date, @lo0("title")String title);

    @ho0("/dialogwidget/check_in/edit/title/{itemId}/{newTitle}")
    ic0<dn0<BaseResp>> editCheckInTitle(@co0 Map<String, String> headers, @lo0("itemId")String itemId, @lo0("newTitle")String newTitle);

    @ho0("/dialogwidget/check_in/click/{date}/{itemId}")
    ic0<dn0<CheckInClickResp>> clickCheckIn(@co0 Map<String, String> headers, @lo0("date")long date, @lo0("itemId")String itemId);

    /**
     * The Java parameter is named id but fills the {itemId} placeholder, as in deleteCheckIn.
     */
    @yn0("/dialogwidget/check_in/finish/{itemId}")
    ic0<dn0<CheckInFinishResp>> finishCheckIn(@co0 Map<String, String> headers, @lo0("itemId")String id);

    @un0("/dialogwidget/check_in/del/{itemId}")
    ic0<dn0<BaseResp>> deleteCheckIn(@co0 Map<String, String> headers, @lo0("itemId")String id);
}
