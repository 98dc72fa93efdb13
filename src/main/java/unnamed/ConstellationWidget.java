/*
 * Shows one constellation reading in a widget layout, drawing its numbers and labels in the
 * widget's font color. Clicks are not handled per view: any click asks the constellation data
 * service to reload the data, which leads to the widget being bound again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Constellation;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.constellation.datasource.ConstellationDataService;

/**
 * Constellation widget. bindContent fills in the scores and texts from data and gives all of them
 * one font color.
 */
public class ConstellationWidget extends WidgetListItem<Constellation> {

    public ConstellationWidget(Context context, AppWidget widget) {
        super(context, widget, R.layout.app_widget_datasource_constellation);
    }

    @Override
    public void bindContent() {
        String color = widget.getWidgetStyle().getFontColor();

        // A font color that Color.parseColor cannot read throws IllegalArgumentException, which
        // would stop the binding here.
        int colorInt = Color.parseColor(textOrDefault(color, "#607d8b"));
        //全部
        setTextViewText(R.id.score_all, item.getAll() + "%");
        //健康
        setTextViewText(R.id.score_health, item.getHealth() + "%");
        // The lucky color is shown as plain text, with no percent sign, unlike the other scores.
        setTextViewText(R.id.score_color, item.getColor());
        //财运
        setTextViewText(R.id.score_money, item.getMoney() + "%");
        //数字
        setTextViewText(R.id.score_number, item.getNumber() + "");
        //爱情
        setTextViewText(R.id.score_love, item.getLove() + "%");
        //工作
        setTextViewText(R.id.score_work, item.getWork() + "%");
        // The lucky-friend text and the summary are also shown as given, with no formatting.
        setTextViewText(R.id.qfriend, item.getQfriend());
        setTextViewText(R.id.summary, item.getSummary());

        // The value views and their matching labels below all get the same color, so a changed
        // font color applies to the whole widget at once.
        setTextColor(R.id.score_health, colorInt);
        setTextColor(R.id.score_color, colorInt);
        setTextColor(R.id.score_all, colorInt);
        setTextColor(R.id.score_love, colorInt);
        setTextColor(R.id.score_money, colorInt);
        setTextColor(R.id.score_number, colorInt);
        setTextColor(R.id.summary, colorInt);
        setTextColor(R.id.score_work, colorInt);
        setTextColor(R.id.qfriend, colorInt);

        // These are the fixed labels beside each value, colored to match them.
        setTextColor(R.id.str_all, colorInt);
        setTextColor(R.id.str_color, colorInt);
        setTextColor(R.id.str_health, colorInt);
        setTextColor(R.id.str_love, colorInt);
        setTextColor(R.id.str_money, colorInt);
        setTextColor(R.id.str_number, colorInt);
        setTextColor(R.id.str_work, colorInt);
        setTextColor(R.id.str_qfriend, colorInt);



        // A click target must be registered for the icon to deliver clicks to onItemClick.
        setClickIntent(R.id.calendar_icon, new Intent());

    }


    @Override
    public void onItemClick(int viewId, Intent intent) {
        // The view id and intent are ignored, so a click on any registered view starts the same
        // refresh, tagged with the click-update action.
        DataSourceService.startService(ConstellationDataService.class, widget, "AW_PROVIDER_CLICK_UPDATE");
    }

}
