package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** MARQUEE: the same pages as NOTE. */
public class MarqueeSettings implements PageProvider {
    @Override
    public DialogFactory[] createPages(Context context, AppWidget model) {
        // The first tab is created without a title argument; the second and third arguments are
        // index and content builder.
        DialogFactory colorTab = DialogFactory.createTab(context, 0, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DialogFactory.TabGroup host) {
                // Items are added in this order, so the order here is the order they appear in the
                // tab.
                vp.addView(new BubbleColorSwatches(host).createView());
                vp.addView(new ColorPickerPanel(host).createView());
                vp.addView(new FillColorItem(host).createView());
                vp.addView(new RoundRadiusItem(host).createView());
            }
        });
        // Only this tab is given an explicit title, which means font.
        DialogFactory fontTab = DialogFactory.createTitledTab(context, 1, "字体", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DialogFactory.TabGroup host) {
                vp.addView(new FontColorSwatches(host).createView());
                vp.addView(new CustomTextItem(host).createView());
                vp.addView(new FontColorPickerPanel(host).createView());
                vp.addView(new ColorCodePanel(host).createView());
                vp.addView(new FontTypeSettingItem(host).createView());
                vp.addView(new FontSizeItem(host).createView());
            }
        });
        // This tab is created with 27, not 2, so that argument is not its position in the returned
        // array.
        DialogFactory shapeTab = DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup vp, DialogFactory.TabGroup host) {
                vp.addView(new ShapeToggleListener(host).createView());
                vp.addView(new ShapeGravityPage(host).createView());
            }
        });
        // The array holds the tabs in the order they were created: colorTab, fontTab, then shapeTab.
        return new DialogFactory[]{colorTab, fontTab, shapeTab};
    }
}
