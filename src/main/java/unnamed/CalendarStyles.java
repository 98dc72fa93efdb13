/*
 * Reads the calendar look from the current theme: it resolves the theme's materialCalendarStyle
 * and pulls the MaterialCalendar styleable from it. Each day and year item style becomes a
 * CalendarItemStyle, and the range fill color becomes a Paint. All work happens once in the
 * constructor, and the results are exposed as final fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class CalendarStyles {
  public final CalendarItemStyle dayStyle;
  public final CalendarItemStyle dayInvalidStyle;
  public final CalendarItemStyle daySelectedStyle;
  public final CalendarItemStyle dayTodayStyle;
  public final CalendarItemStyle yearStyle;
  public final CalendarItemStyle yearSelectedStyle;
  public final CalendarItemStyle yearTodayStyle;
  public final Paint rangeFillPaint;

  public CalendarStyles(Context context) {
    // resolveOrThrow fails when the theme does not define materialCalendarStyle, so a mis-themed
    // context stops here rather than getting silent defaults.
    TypedArray calendarStylesAttributes =
        context.obtainStyledAttributes(
            MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
    // Each style is read as a resource id with 0 as the default when the attribute is absent, and
    // that id is handed straight to CalendarItemStyle.create.
    dayStyle =
        CalendarItemStyle.create(
            context, calendarStylesAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
    dayInvalidStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    daySelectedStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes
                .getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    dayTodayStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

    // The color must be read here, while the TypedArray is still open, because the array is
    // recycled at the end.
    ColorStateList rangeFillColor =
        MaterialResources.getColorStateList(
            context,
            calendarStylesAttributes,
            R.styleable.MaterialCalendar_rangeFillColor);
    yearStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    yearSelectedStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes
                .getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    yearTodayStyle =
        CalendarItemStyle.create(
            context,
            calendarStylesAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

    rangeFillPaint = new Paint();
    // Only the state list's default color is kept, so any per-state colors in rangeFillColor have
    // no effect on this paint.
    rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
    // Recycling comes after every read, since a recycled TypedArray must not be used again.
    calendarStylesAttributes.recycle();
  }
}
