package unnamed;

import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;

import java.util.Map;

public interface ConstellationApi {

    /**
     * Caller headers are sent as given; consName and type become query parameters.
     */
    @GET("/dialogwidget/juhe/constellation")
    ApiObservable<ConstellationTodayResp> getConstellationToday(@HeaderMap Map<String, String> map, @Query("consName") String consName, @Query("type") String type);
}
