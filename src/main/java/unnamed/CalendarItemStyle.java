/*
 * Reads one MaterialCalendarItem style resource into an immutable value. create opens the style's
 * attributes, builds the four insets and the colour and stroke values from them, recycles the
 * TypedArray and returns the result. The fields are final and set only in the private constructor,
 * so create is the only way to obtain one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

/**
 * The look of one kind of calendar day or year, read from a MaterialCalendarItem style: insets,
 * fill, text and stroke colours, stroke width (Material keeps its CalendarItemStyle package-private).
 */
public final class CalendarItemStyle {
    public final Rect insets;
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private CalendarItemStyle(Rect insets, ColorStateList backgroundColor, ColorStateList textColor,
                              ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** itemStyle must name a style; 0 throws IllegalArgumentException, as in Material. */
    public static CalendarItemStyle create(Context context, int itemStyle) {
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray a = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        // Missing insets default to 0 pixels. getDimensionPixelOffset truncates, so a 2.6 px inset
        // becomes 2.
        Rect insets = new Rect(
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // The stroke width uses getDimensionPixelSize, which rounds and keeps any non-zero width
        // at least 1 pixel, unlike the insets.
        CalendarItemStyle style = new CalendarItemStyle(insets,
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        // Recycled only after every value has been read; the TypedArray must not be read after
        // this call.
        a.recycle();
        return style;
    }
}
