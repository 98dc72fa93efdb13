package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CALENDAR: the to-do pages and whether the lunar date shows. */
public class CalendarSettings extends ToDoSettings {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        DialogFactory[] pages = super.createPages(context, widget);
        DialogFactory[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DialogFactory.createTitledTab(context, 28, "日历", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                container.addView(new LunarToggle(tab).createView());
            }
        });
        return all;
    }
}
