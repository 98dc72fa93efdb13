/*
 * Builds the CHIP_TIME preview by pointing a sample widget's target date at New Year's Day of next
 * year, setting a format text and colours, then rendering and scaling it to 90%. The one-argument
 * createView renders a stored widget unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.Calendar;

/**
 * The countdown chip (CHIP_TIME) in the app: the days to next New Year on a pink chip, at 90%.
 */
public class ChipTimePreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        Calendar newYear = Calendar.getInstance();
        // set(year, month, day) leaves the hour, minute and second untouched, so the target keeps
        // the current time of day.
        newYear.set(newYear.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        feature.setTimeTargetDate(newYear.getTimeInMillis());
        feature.setTimeFormatText("距离新年还有%d天");
        style.setBubbleColor("#f48fb1");
        style.setFontColor("#FFFFFF");
        View view = WidgetPreviews.createWidgetView(widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
