/*
 * LitePal cache of weather answers. getWeather finds the row whose cityid equals the feature's
 * cityId. All values are strings exactly as parsed, and the class has getters only.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * The current weather of one city, as the weather service returns it (read by Gson, so the field names are
 * its keys).
 */
public class Weather extends LitePalSupport {
    private long id;
    private String city;
    private String cityid;
    private String tem;
    private String wea;
    private String wea_img;
    private String win;
    private String air_level;

    public long getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getTem() {
        return tem;
    }

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getWin() {
        return win;
    }

    public String getAir_level() {
        return air_level;
    }

    /** The stored weather of the feature's city, or null before any was fetched. */
    public static Weather getWeather(WidgetFeature feature) {
        // A null cityId returns null without querying. When more than one row matches, findFirst
        // gives the first one.
        return feature.getCityId() == null ? null
                : LitePal.where("cityid = ?", feature.getCityId()).findFirst(Weather.class);
    }
}
