/*
 * A plain mutable cell with public fields; a new cell starts in the month, not today, with empty
 * lunar text.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * One cell of the calendar widget's month grid: a weekday heading or a day, with the day's lunar
 * date.
 */
public class CalendarItem {
    /** The weekday's name or the day of the month. */
    public String text;
    /** The lunar day (the lunar month's name on its first day); empty for a heading. */
    public String lunar = "";
    /** A day of the shown month (the grid's first and last weeks hold days of the months beside it). */
    public boolean inMonth = true;
    /**
     * Marks the cell of the current date.
     */
    public boolean today;
}
