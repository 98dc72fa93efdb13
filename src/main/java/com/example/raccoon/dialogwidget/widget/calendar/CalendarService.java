/*
 * Supplies the calendar grid's cells. The base factory holds the widget, loadItems parses the
 * widget's feature into a list of calendar items, and countItems and buildItemView serve that list
 * by position. Each cell is a new CalendarItemViews given its item before bindContent runs,
 * because bindContent draws from that item.
 */
package com.example.raccoon.dialogwidget.widget.calendar;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRemoteViewsFactory;
import unnamed.CalendarFeatureParser;
import unnamed.CalendarItemViews;

/** The cells of the calendar widget's month grid. */
public class CalendarService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new BaseRemoteViewsFactory(intent) {
            // Starts empty so that countItems returns 0 before the first load.
            List<CalendarItem> items = new ArrayList<>();

            @Override
            public void loadItems() {
                items = CalendarFeatureParser.parseCalendarItems(appWidget.getWidgetFeature());
            }

            @Override
            public int countItems() {
                return items.size();
            }

            @Override
            public RemoteViews buildItemView(int position) {
                // The position must be below the size of the last loaded list.
                CalendarItemViews view = new CalendarItemViews(App.context, appWidget);
                view.item = items.get(position);
                view.bindContent();
                return view;
            }
        };
    }
}
