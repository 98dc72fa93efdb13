package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** BLOCK_CLOCK: the block pages and the clock format. */
public class BlockClockSettings extends BlockBatterySettings {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        DialogFactory[] pages = super.createPages(context, widget);
        DialogFactory[] all = Arrays.copyOf(pages, pages.length + 1);
        all[pages.length] = DialogFactory.createTitledTab(context, 28, "时间", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                container.addView(new ClockFormatItem(tab).createView());
            }
        });
        return all;
    }
}
