/*
 * Retrofit interface for a single GET call that fetches a constellation's reading, sending the
 * caller's headers plus the name and type as query parameters.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ConstellationApi {

    @GET("/dialogwidget/juhe/constellation")
    Call<ConstellationTodayResp> getConstellationToday(@HeaderMap Map<String, String> map, @Query("consName") String consName, @Query("type") String type);
}
