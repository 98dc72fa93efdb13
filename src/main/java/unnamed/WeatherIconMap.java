/*
 * Maps a weather key to a mipmap resource id, choosing a day or night icon by the current hour.
 * The static map is filled lazily by the first call that finds it empty and is shared by all later
 * calls.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WeatherIconMap {
    public static Map<String, IconPair> iconMap = new HashMap<>();

    public static class IconPair {
        public int dayIcon;
        public int nightIcon;

        public IconPair(int dayIcon, int nightIcon) {
            this.dayIcon = dayIcon;
            this.nightIcon = nightIcon;
        }
    }

    /**
     * Hours 20 to 23 take the night icon and hours 0 to 19 the day icon, so yun gives
     * weather_yun_02 at 21:00 and juhe_yun at 19:30. A key not in the map returns weather_qing_01
     * at any hour.
     */
    public static int getIconRes(String weatherName) {
        if (iconMap.size() == 0) {
            iconMap.put("qing", new IconPair(R.mipmap.weather_qing_01, R.mipmap.weather_qing_02));
            iconMap.put("xue", new IconPair(R.mipmap.juhe_xue, R.mipmap.juhe_xue));
            iconMap.put("lei", new IconPair(R.mipmap.juhe_lei, R.mipmap.juhe_lei));
            iconMap.put("shachen", new IconPair(R.mipmap.juhe_shachen, R.mipmap.juhe_shachen));
            iconMap.put("wu", new IconPair(R.mipmap.weather_wu_01, R.mipmap.weather_wu_02));
            iconMap.put("bingbao", new IconPair(R.mipmap.juhe_bingbao, R.mipmap.juhe_bingbao));
            iconMap.put("yun", new IconPair(R.mipmap.juhe_yun, R.mipmap.weather_yun_02));
            iconMap.put("yu", new IconPair(R.mipmap.juhe_yu, R.mipmap.juhe_yu));
            iconMap.put("yin", new IconPair(R.mipmap.juhe_yin, R.mipmap.juhe_yin));
        }
        // Several keys use one id for both day and night, so their icon never changes with the
        // hour.
        IconPair iconPair = iconMap.get(weatherName);
        int icon = R.mipmap.weather_qing_01;
        if (iconPair != null) {
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            icon = hour > 19 ? iconPair.nightIcon : iconPair.dayIcon;
        }
        return icon;
    }
}
