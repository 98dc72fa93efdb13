/*
 * Search answer whose data is a list of City beans. Each City pairs a cityId with its cityName,
 * and both are read-only here.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/** Weather cities whose name matches a search. */
public class QueryCityResp extends BaseResp<List<QueryCityResp.City>> {

    public static class City {
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
