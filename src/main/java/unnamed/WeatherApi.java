/*
 * Declares one Retrofit call that fetches a city's weather and parses the body into Weather.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The weather service (WeatherDataService): today's weather of a city, read straight into the Weather
 * model. Its address is the base URL itself, which WeatherDataService keeps hidden.
 */
public interface WeatherApi {

    /**
     * "." resolves to the base URL itself, and query values passed as null are left off the
     * request.
     */
    @GET(".")
    Call<Weather> getWeather(@Query("appkey") String appkey, @Query("sign") String sign, @Query("format") String format,
                             @Query("city") String city, @Query("cityId") String cityId);
}
