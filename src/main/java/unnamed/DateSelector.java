package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.Collection;

/**
 * Parcelable contract for a date selection of type S. It exposes the chosen days and ranges as
 * Long values and reports whether the selection is complete. It also builds a text label and a
 * picker view that reports changes through the given listener. It supplies a default theme and
 * takes a single long via select.
 */
public interface DateSelector<S> extends Parcelable {

    Collection<Long> getSelectedDays();

    Collection<Pair<Long, Long>> getSelectedRanges();

    S getSelection();

    boolean isSelectionComplete();

    String getSelectionLabel(Context context);

    View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState,
            CalendarConstraints constraintsBuilder,
            OnSelectionChangedListener<S> onSelectionChangedListener);

    int getDefaultThemeResId(Context context);

    void select(long selection);
}
