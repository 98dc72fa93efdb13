package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** BLOCK_RANDOM: the block's colour and corners, and the range the number is drawn from. */
public class BlockRandomSettings implements PageProvider {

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
                        container.addView(new RandomRangeItem(tab).createView());
                    }
                }),
        };
    }
}
