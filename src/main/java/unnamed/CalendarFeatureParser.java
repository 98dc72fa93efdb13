/*
 * Builds the grid as one flat list: seven heading cells, then one cell per day. The days run from
 * the Sunday on or before the 1st to the Saturday on or after the month's last day. Each day cell
 * carries its number, whether it falls in this month, whether it is today, and its text from
 * lunarText. lunarText returns an empty string before Android N, where android.icu's
 * ChineseCalendar is not available.
 */
package unnamed;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The cells of the calendar widget's grid for this month: the weekday headings (Sunday first), then
 * the weeks from the one holding the 1st to the one holding the last day.
 */
public class CalendarFeatureParser {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    public static List<CalendarItem> parseCalendarItems(WidgetFeature feature) {
        List<CalendarItem> items = new ArrayList<>();
        for (String name : WEEK) {
            CalendarItem heading = new CalendarItem();
            heading.text = name;
            items.add(heading);
        }
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) today.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        // Steps back to that week's Sunday. Calendar.SUNDAY is 1, so a 1st that falls on a
        // Wednesday (4) moves back 3 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // Whole weeks, until the week after the month's last day begins.
        while (items.size() == 7 || day.get(Calendar.MONTH) == month || day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            CalendarItem item = new CalendarItem();
            item.text = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            item.inMonth = day.get(Calendar.MONTH) == month;
            // Compares both year and day of year, so the same date in another year is not marked
            // as today.
            item.today = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            item.lunar = lunarText(day);
            items.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    /** The lunar date of the day: 初一 … 三十, or the month's name (正月 … 腊月, 闰 for a leap month) on its first day. */
    public static String lunarText(Calendar day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        int date = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // ChineseCalendar.MONTH counts from 0, so MONTHS[0] names the first month.
        if (date == 1) {
            return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
        }
        if (date <= 10) {
            return "初" + (date == 10 ? "十" : DIGITS[date]);
        }
        // Days 11 to 19 only; for example, 15 % 10 is 5, which gives 十五.
        if (date < 20) {
            return "十" + DIGITS[date % 10];
        }
        if (date == 20 || date == 30) {
            return DIGITS[date / 10] + "十";
        }
        // Reached only for days 21 to 29, since 20 and 30 returned above; 23 gives 廿三.
        return "廿" + DIGITS[date % 10];
    }
}
