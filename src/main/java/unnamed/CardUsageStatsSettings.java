package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** CARD_USAGE_STATS: bubble colour and corners, font colour, the number of columns, shape. */
public class CardUsageStatsSettings implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        return new DialogFactory[]{
                DialogFactory.createTab(context, 0, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new BubbleColorSwatches(tab).createView());
                        container.addView(new ColorPickerPanel(tab).createView());
                        container.addView(new FillColorItem(tab).createView());
                        container.addView(new RoundRadiusItem(tab).createView());
                    }
                }),
                DialogFactory.createTitledTab(context, 1, "字体", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new FontColorSwatches(tab).createView());
                        container.addView(new FontColorPickerPanel(tab).createView());
                        container.addView(new ColorCodePanel(tab).createView());
                    }
                }),
                DialogFactory.createTitledTab(context, 3, "排版", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new ColumnCountItem(tab).createView());
                    }
                }),
                DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new ShapeToggleListener(tab).createView());
                        container.addView(new ShapeGravityPage(tab).createView());
                    }
                }),
        };
    }
}
