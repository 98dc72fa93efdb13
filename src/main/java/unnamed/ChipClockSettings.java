package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.Arrays;

/** CLIP_CLOCK: the chip pages, the clock format and the app a tap on the date opens. */
public class ChipClockSettings extends ChipTextSettings {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        DialogFactory[] pages = super.createPages(context, widget);
        DialogFactory[] all = Arrays.copyOf(pages, pages.length + 2);
        all[pages.length] = DialogFactory.createTitledTab(context, 28, "时间", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                container.addView(new ClockFormatOption(tab).createView());
            }
        });
        all[pages.length + 1] = DialogFactory.createTab(context, 16, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                container.addView(new DateAreaJumpItem(tab).setDescription("选取点击日期区域跳转的APP"));
            }
        });
        return all;
    }
}
