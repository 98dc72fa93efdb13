/*
 * Date picker callback. It merges the chosen day into the calendar from
 * TimeSettingItem.targetCalendar, saves the result as the feature's target time and refreshes the
 * owning DateSettingItem.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.Calendar;

/** Saves the picked day as the target date, keeping the target's time of day. */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateSettingItem item;

    public DateSetListener(DateSettingItem item) {
        this.item = item;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = TimeSettingItem.targetCalendar();
        // This set call changes only year, month and day, so hour, minute and second stay as they
        // were. month is zero-based as the picker delivers it: 0 is January.
        calendar.set(year, month, dayOfMonth);
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setTimeTargetDate(calendar.getTimeInMillis());
        feature.update(feature.getId());
        item.refresh();
    }
}
