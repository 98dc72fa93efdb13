/*
 * Supplies the anniversary sample for the design gallery. It starts from a default widget, counts
 * days from a fixed date, and sets a bubble color, a background image and a slight shrink.
 * createView(AppWidget) instead renders a given widget with none of these sample settings.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AnniversaryPreview implements PreviewProvider {

    @Override
    public View createView() {
        // The widget is built from this provider and then changed in place, both before and after
        // rendering.
        AppWidget anniversary = WidgetPreviews.createWidget(this);
        WidgetFeature anniversaryFeature = anniversary.getWidgetFeature();
        try {
            // The date string is fixed, so the catch only satisfies the checked ParseException. If
            // parsing ever fails, the target date and text are left unset but the preview is still
            // built.
            long time = new SimpleDateFormat("yyyy/MM/dd")
                    .parse("2019/10/11")
                    .getTime();
            // Stored as epoch milliseconds, with the date read in the device's default time zone.
            anniversaryFeature.setTimeTargetDate(time);
            // %d is filled with a day count.
            anniversaryFeature.setTimeFormatText("在一起已有%d天❤️");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WidgetStyle anniversaryStyle = anniversary.getWidgetStyle();
        // Style changes must come before createWidgetView, which renders the widget as it stands.
        anniversaryStyle.setBubbleColor("#ffcc80");
        View anniversaryView = WidgetPreviews.createWidgetView(anniversary);
        // The background goes on the rendered view's widgetFrame child, so it comes after
        // rendering.
        WidgetPreviews.applyBackground(anniversaryView, R.id.widgetFrame, R.drawable.beach);
        // Scaling both axes by 0.9 keeps the preview's proportions; a 200 px wide view shows as
        // 180 px.
        anniversaryView.setScaleY(0.9F);
        anniversaryView.setScaleX(0.9F);
        return anniversaryView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        // No sample date, text, color or scale is applied in this overload.
        return WidgetPreviews.createWidgetView(appWidget);
    }

}
