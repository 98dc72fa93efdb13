/*
 * Binds one list row of a widget and routes taps back to that row. Subclasses fill the row in
 * bindContent and react in onItemClick. setClickIntent tags each clickable view with its id and
 * the row's class name, so the tap can be delivered to a fresh instance of that class. Background
 * tints go through setBackgroundTint, which picks the call the running Android version supports.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.content.res.ColorStateList;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A row of a widget's list (the RemoteViewsFactory's views): the row layout bound to one item.
 * Taps on the views given to setClickIntent reach onItemClick of a new row of the same class
 * (WidgetItemViewClickService), with the tapped view's id and the row's extras.
 */
public abstract class WidgetListItem<T> extends WidgetRemoteViews {
    /** The item this row shows. */
    public T item;

    public WidgetListItem(Context context, AppWidget widget, int layoutId) {
        super(context, widget, layoutId);
    }

    /** Binds the item into the row. */
    public abstract void bindContent();

    /** A tap on a view of the row. */
    public abstract void onItemClick(int viewId, Intent intent);

    /**
     * Does nothing by default; rows that react to updates override it.
     */
    public void onItemUpdate(int viewId, Intent intent) {
    }

    /**
     * Does nothing by default; rows that react to removal override it.
     */
    public void onItemRemoved(int viewId, Intent intent) {
    }

    /** The row's fill-in intent for the view: merged into the list's click template, it names the view and this row class. */
    public void setClickIntent(int viewId, Intent intent) {
        // Both extras are added before the intent is handed to setOnClickFillInIntent, so the
        // receiver can read the tapped view id and the class to build. The class name is the
        // runtime subclass, not WidgetListItem.
        intent.putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId);
        intent.putExtra("AW_PROVIDER_ITEM_CLASS", getClass().getName());
        setOnClickFillInIntent(viewId, intent);
    }

    /** Tints the view's background with the colour, or the default colour when it has none. */
    public void setBackgroundTint(int viewId, String color, String defaultColor) {
        // A null or empty colour falls back to defaultColor before parsing; a malformed string
        // makes Color.parseColor throw IllegalArgumentException.
        int value = Color.parseColor(textOrDefault(color, defaultColor));
        // RemoteViews.setColorStateList exists only from Android 12 (S). Older versions set a
        // plain background colour instead, which replaces the background drawable rather than
        // tinting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setColorStateList(viewId, "setBackgroundTintList", ColorStateList.valueOf(value));
        } else {
            setInt(viewId, "setBackgroundColor", value);
        }
    }
}
