/*
 * Retrofit service declaring the widget backend's HTTP endpoints, for which Retrofit generates the
 * implementation. Every fixed path starts with a slash, so it resolves against the host of the
 * base URL. Most calls take a caller-built header map. All except download and fetchNewUserInfo
 * return RxJava Observables that wrap the full Response, so callers can check the HTTP status
 * before reading the body.
 */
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

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WidgetApi {

    // 按地址下载文件
    @Streaming
    @GET
    Call<ResponseBody> download(
            @Url String url
    );

    // 当前用户信息请求
    @GET("/dialogwidget/user/new/info")
    Call<LoginResp> fetchNewUserInfo(
            @HeaderMap Map<String, String> headers
    );

    /**
     * The nick is URL-encoded into its path segment.
     */
    @GET("/dialogwidget/user/nick/list/{nick}")
    Observable<Response<QueryUserResp>> queryUsersByNick(@HeaderMap Map<String, String> headers,
                                               @Path("nick") String nick);

    /**
     * Here the new nick travels as a query parameter instead, and a null nick drops the parameter.
     */
    @PUT("/dialogwidget/user/nick")
    Observable<Response<BaseResp>> updateNick(@HeaderMap Map<String, String> headers, @Query("nick") String nick);

    /**
     * Like login below, this takes no header map; the code is carried only in the path.
     */
    @GET("/dialogwidget/user/login/wx/{code}")
    Observable<Response<LoginResp>> loginWx(@Path("code") String code);

    @GET("/dialogwidget/weather/city/{name}")
    Observable<Response<QueryCityResp>> queryCity(@HeaderMap Map<String, String> headers, @Path("name")String name);

    /**
     * The same type value fills the path of both order calls, which differ only in their path
     * prefix.
     */
    @GET("/dialogwidget/wx/pay/order/{type}")
    Observable<Response<PayOrderResp>> createWxPayOrder(@HeaderMap Map<String, String> headers, @Path("type") String type);

    @GET("/dialogwidget/pay/alipay/order/{type}")
    Observable<Response<PayOrderResp>> createAlipayOrder(@HeaderMap Map<String, String> headers, @Path("type") String type);

    @GET("/dialogwidget/user/bind/wx/{code}")
    Observable<Response<LoginResp>> bindWx(@HeaderMap Map<String, String> headers, @Path("code") String code);

    /**
     * All three values go in the query string rather than a body, even though this is a POST.
     */
    @POST("/dialogwidget/user/login")
    Observable<Response<LoginResp>> login(@Query("zone") String zone, @Query("phone") String phone, @Query("code") String code);

    /**
     * Zone, phone and code each fill their own path segment, in that order.
     */
    @GET("/dialogwidget/user/bind/phone/{zone}/{phone}/{code}")
    Observable<Response<LoginResp>> bindPhone(@HeaderMap Map<String, String> headers, @Path("zone") String zone, @Path("phone") String phone, @Path("code") String code);

    @GET("/dialogwidget/user/del/account")
    Observable<Response<BaseResp>> deleteAccount(@HeaderMap Map<String, String> headers);
    /**
     * The params map is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("/dialogwidget/vip/code")
    Observable<Response<BaseResp>> redeemVipCode(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);
    
    @POST("/dialogwidget/chat/set")
    Observable<Response<BaseResp>> setChatFriend(@HeaderMap Map<String, String> headers, @Query("friendId")String friendId);

    /**
     * The long date is placed in the path as its decimal string.
     */
    @POST("/dialogwidget/check_in/add/{date}/{title}")
    Observable<Response<CheckInAddResp>> addCheckIn(@HeaderMap Map<String, String> headers, @Path("date")long date, @Path("title")String title);

    @POST("/dialogwidget/check_in/edit/title/{itemId}/{newTitle}")
    Observable<Response<BaseResp>> editCheckInTitle(@HeaderMap Map<String, String> headers, @Path("itemId")String itemId, @Path("newTitle")String newTitle);

    @POST("/dialogwidget/check_in/click/{date}/{itemId}")
    Observable<Response<CheckInClickResp>> clickCheckIn(@HeaderMap Map<String, String> headers, @Path("date")long date, @Path("itemId")String itemId);

    /**
     * Finishing is a GET and deletion a DELETE, both keyed only by the item id in the path.
     */
    @GET("/dialogwidget/check_in/finish/{itemId}")
    Observable<Response<CheckInFinishResp>> finishCheckIn(@HeaderMap Map<String, String> headers, @Path("itemId")String id);

    @DELETE("/dialogwidget/check_in/del/{itemId}")
    Observable<Response<BaseResp>> deleteCheckIn(@HeaderMap Map<String, String> headers, @Path("itemId")String id);
}
