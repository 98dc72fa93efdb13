/*
 * Checks the date rules behind the countdown and calendar widget kinds, first through the static
 * helpers ColorUtils.daysUntil, TimeListRemoteViewsFactory.sortedTimeItems,
 * CalendarFeatureParser.parseCalendarItems and lunarText, then through the list factories that
 * draw the rows as RemoteViews. Records are saved to the database before a factory is used, and
 * each factory is driven as the launcher drives it: onCreate, then onDataSetChanged, then getCount
 * or getViewAt. The private helpers build noon-of-day calendars, join titles, and inflate
 * RemoteViews into real views so their text and visibility can be read.
 */
package com.example.raccoon.dialogwidget.widget;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.calendar.CalendarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.widget.RemoteViewsService;

import unnamed.CalendarFeatureParser;
import unnamed.ColorUtils;
import unnamed.TimeListRemoteViewsFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the countdown and calendar kinds rest on: day counts, the countdown order, the month grid, lunar days. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndCalendarRulesTest {

    /**
     * Shifts the current moment by whole days and keeps the time of day, so the result is an exact
     * number of days from now; a negative count gives a past date.
     */
    static long daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTimeInMillis();
    }

    @Test
    public void daysCountToAFutureDateAndSinceAPastOne() {
        // The count is a distance rather than a signed difference: a date 1000 days back yields
        // 1000, not -1000, and the present moment yields 0.
        assertEquals(12, ColorUtils.daysUntil(daysFromToday(12)));
        assertEquals(1000, ColorUtils.daysUntil(daysFromToday(-1000)));
        assertEquals(0, ColorUtils.daysUntil(System.currentTimeMillis()));
    }

    @Test
    public void countdownsFollowTheWidgetsOrderAndTheirRowsTellPastFromFuture() {
        // Three targets, 3, 300 and -20 days away, are saved so that sortedTimeItems can read them
        // back from the database.
        new TimeListItem().setTitle("近").setTarget(daysFromToday(3)).save();
        new TimeListItem().setTitle("远").setTarget(daysFromToday(300)).save();
        new TimeListItem().setTitle("过去").setTarget(daysFromToday(-20)).save();
        WidgetFeature feature = new WidgetFeature();
        feature.setTimeListSort(0);
        // Sort 0 puts the furthest future first and the past item last (300, 3, -20 days); sort 1
        // gives the reverse, ascending by target date.
        assertEquals("[远, 近, 过去]", titles(TimeListRemoteViewsFactory.sortedTimeItems(feature)));
        feature.setTimeListSort(1);
        assertEquals("[过去, 近, 远]", titles(TimeListRemoteViewsFactory.sortedTimeItems(feature)));

        // The list service's factory draws them in that order, each with its days and whether they are to come.
        AppWidget widget = new AppWidget();
        // The widget carries sort 1 and is saved so the factory can find it by the id passed in
        // the intent extra; its rows should then follow the ascending order checked above.
        widget.getWidgetFeature().setTimeListSort(1);
        widget.save();
        TimeListRemoteViewsFactory page = new TimeListRemoteViewsFactory(new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        page.onCreate();
        // onDataSetChanged is the call that loads the items, so reading rows before it would give
        // none.
        page.onDataSetChanged();
        assertEquals(3, page.getCount());
        View past = apply(page.getViewAt(0));
        assertEquals("过去", text(past, R.id.time_item_title));
        // A past target gets the label 已经 and the days since it; a future one gets 还有 and the days
        // still to come.
        assertEquals("已经", text(past, R.id.time_item_label));
        assertEquals("20", text(past, R.id.time_item_days));
        View soon = apply(page.getViewAt(1));
        assertEquals("还有", text(soon, R.id.time_item_label));
        assertEquals("3", text(soon, R.id.time_item_days));
    }

    @Test
    public void monthGridStartsOnSundayWithHeadingsAndMarksTodayAndTheMonthsDays() {
        // A fresh WidgetFeature gives the current month: one row of seven weekday headings, Sunday
        // first, then whole weeks of day cells.
        List<CalendarItem> items = CalendarFeatureParser.parseCalendarItems(new WidgetFeature());
        assertEquals("日", items.get(0).text);
        assertEquals("六", items.get(6).text);
        assertEquals(0, items.size() % 7);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells before the 1st belong to the previous month. If the 1st is a Wednesday,
        // DAY_OF_WEEK is 4 and SUNDAY is 1, so 3 leading cells come first and the 1st sits at
        // index 7 + 3 = 10.
        int leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals("1", items.get(7 + leading).text);
        assertTrue(items.get(7 + leading).inMonth);
        if (leading > 0) {
            assertFalse(items.get(7).inMonth);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int marked = 0;
        for (CalendarItem item : items) {
            marked += item.today ? 1 : 0;
        }
        assertEquals(1, marked);
        // Today's index is 7 headings plus the leading cells plus today minus 1, written as 6 +
        // leading + today; with 3 leading cells and today the 15th, that is index 24.
        assertTrue(items.get(6 + leading + today).today);
        // The last week ends the month: no whole week of the next month.
        assertTrue(items.get(items.size() - 7).inMonth);
    }

    @Test
    public void lunarDaysNameTheMonthOnItsFirstDayAndLeapMonths() {
        // A lunar month's first day shows the month's name and every other day shows the day's
        // name; 2023-03-22 is the first day of a leap month, so its name carries 闰.
        assertEquals("正月", CalendarFeatureParser.lunarText(day(2024, 2, 10)));
        assertEquals("初二", CalendarFeatureParser.lunarText(day(2024, 2, 11)));
        assertEquals("十五", CalendarFeatureParser.lunarText(day(2024, 2, 24)));
        assertEquals("廿一", CalendarFeatureParser.lunarText(day(2024, 3, 1)));
        assertEquals("闰二月", CalendarFeatureParser.lunarText(day(2023, 3, 22)));
    }

    @Test
    public void calendarCellsShowTheLunarDayOnlyWhenTheStyleAsks() {
        AppWidget widget = new AppWidget();
        widget.save();
        // The service is built through Robolectric so that onGetViewFactory runs on a created
        // service; the widget id in the extra decides whose style the cells read.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(CalendarService.class)
                .onGetViewFactory(new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        // Index 14 is the first cell of the second week, past the seven headings, so it is always
        // a day cell whatever weekday the month starts on.
        View cell = apply(factory.getViewAt(7 + 7));
        assertEquals(View.GONE, cell.findViewById(R.id.calendar_lunar).getVisibility());

        widget.getWidgetStyle().setShowLunar(1);
        // The style is written back to the database by its own id, and onDataSetChanged runs again
        // because the factory reads the style when it reloads.
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        factory.onDataSetChanged();
        cell = apply(factory.getViewAt(7 + 7));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.calendar_lunar).getVisibility());
        assertFalse(text(cell, R.id.calendar_lunar).isEmpty());
        // Headings have no lunar day.
        assertEquals(View.GONE, apply(factory.getViewAt(0)).findViewById(R.id.calendar_lunar).getVisibility());
    }

    @Test
    public void toDoItemsComeInTheirSortedPlaces() {
        String[] titles = {"a", "b", "c"};
        List<ToDoItem> saved = new ArrayList<>();
        for (String title : titles) {
            ToDoItem item = new ToDoItem();
            // All three items share list id 5. With no position set, getList returns them in the
            // order they were saved.
            item.setTodoId(5);
            item.setTitle(title);
            item.save();
            saved.add(item);
        }
        assertEquals("abc", toDoTitles(5));
        // Positions 0, 1 and 2 go to c, a and b, and each item is updated by its id, so getList
        // afterwards reads c, a, b.
        saved.get(2).setPosition(0);
        saved.get(0).setPosition(1);
        saved.get(1).setPosition(2);
        for (ToDoItem item : saved) {
            item.update(item.getId());
        }
        assertEquals("cab", toDoTitles(5));
    }

    private static String toDoTitles(long todoId) {
        StringBuilder out = new StringBuilder();
        for (ToDoItem item : ToDoItem.getList(todoId)) {
            out.append(item.getTitle());
        }
        return out.toString();
    }

    private static Calendar day(int year, int month, int date) {
        Calendar day = Calendar.getInstance();
        day.clear();
        // clear() removes the current minutes and milliseconds. Calendar months are zero-based,
        // hence month - 1, and noon keeps the date clear of midnight boundaries.
        day.set(year, month - 1, date, 12, 0);
        return day;
    }

    /**
     * Joins the titles with List.toString, giving the "[a, b]" form that the assertions compare
     * against.
     */
    private static String titles(List<TimeListItem> items) {
        List<String> out = new ArrayList<>();
        for (TimeListItem item : items) {
            out.add(item.getTitle());
        }
        return out.toString();
    }

    /**
     * Applies the RemoteViews in the application context to a fresh FrameLayout parent, giving an
     * inflated view tree whose children can be found by id.
     */
    private static View apply(android.widget.RemoteViews views) {
        return views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
