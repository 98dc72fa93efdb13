package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CHIP_USAGE_STATS: the chip pages, the app counted (or all), the icon pack and the text's expression. */
public class ChipUsageStatsSettings extends ChipTextSettings {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        DialogFactory[] pages = super.createPages(context, widget);
        DialogFactory[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DialogFactory.createTitledTab(context, 14, "统计", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                container.addView(new UsageAppPickerItem(tab).createView());
                container.addView(new IconPackPicker(tab).createView());
                container.addView(new RuleHelpItem(tab).createView());
            }
        });
        return all;
    }
}
