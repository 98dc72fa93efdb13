/*
 * Builds a sample preview for a widget that has a target time. createView() parses a fixed text
 * date into epoch milliseconds, sets it with the chat text and a white bubble, renders through
 * WidgetPreviews and shrinks the view to 90%. createView(AppWidget) renders a given widget
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CoupleWidgetPreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        try {
            // SimpleDateFormat parses in the device's default time zone, so the stored millisecond
            // value depends on the zone. The chat text is set after the parse inside the same try,
            // so a parse failure would also skip it.
            feature.setTimeTargetDate(new SimpleDateFormat("yyyy/MM/dd").parse("2019/10/11").getTime());
            feature.setChatContent("\uD83D\uDC6B我们在一起");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#FFFFFF");
        View view = WidgetPreviews.createWidgetView(widget);
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return WidgetPreviews.createWidgetView(appWidget);
    }
}
