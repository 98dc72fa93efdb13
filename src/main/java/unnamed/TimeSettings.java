/*
 * Takes all pages of TextSettings and adds a titled time tab at the end that holds the date, time
 * and display-rule items. This way the TIME widget keeps the text bubble's settings as well.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** TIME: the text bubble's pages (TimeView is a TextView) and the target date with the text's expression. */
public class TimeSettings extends TextSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        DesignPage[] pages = super.createPages(context, widget);
        DesignPage[] all = Arrays.copyOf(pages, pages.length + 1);
        // The date, time and display-rule items appear top to bottom in this add order, and the
        // number 28 is passed as is.
        all[pages.length] = DesignPage.createTitledTab(context, 28, "时间", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                container.addView(new DateSettingItem(tab).createView());
                container.addView(new TimeSettingItem(tab).createView());
                container.addView(new DisplayRuleSettingItem(tab).createView());
            }
        });
        return all;
    }
}
