/*
 * Lets the design screen set the hour and minute of the widget's target time. A click opens a
 * 24-hour TimePickerDialog preset from targetCalendar. onTimeSet keeps the stored day, replaces
 * the hour and minute, saves the result as the feature's timeTargetDate and redraws the item.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.Calendar;

/** The time of day of the target date, the twin of DateSettingItem. */
public class TimeSettingItem extends SettingItem implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    public TimeSettingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_setting_item;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("目标时间");
        rootView.findViewById(R.id.btn_picker).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = targetCalendar();
        new TimePickerDialog(getContext(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = targetCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the target sits exactly on the chosen minute.
        // With no stored target, the date part is today.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        feature.setTimeTargetDate(calendar.getTimeInMillis());
        feature.update(feature.getId());
        refresh();
    }

    /** The stored target, or now when none is set. */
    public static Calendar targetCalendar() {
        Calendar calendar = Calendar.getInstance();
        long target = WidgetDesignActivity.instance.getWidgetFeature().getTimeTargetDate();
        // A stored value of 0 counts as unset, so the calendar keeps the current moment.
        if (target != 0) {
            calendar.setTimeInMillis(target);
        }
        return calendar;
    }
}
