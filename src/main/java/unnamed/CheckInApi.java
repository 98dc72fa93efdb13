/*
 * A Retrofit interface: @Url takes the whole address at call time, and the returned Call runs only
 * once it is executed or enqueued.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The signed-in user's check-in items and their logs, at the address ApiEndpoints.checkInUrl gives.
 */
public interface CheckInApi {

    @GET
    Call<CheckInDownloadResp> getCheckIn(@Url String url);
}
