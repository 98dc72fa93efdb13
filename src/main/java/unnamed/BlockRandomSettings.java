/*
 * Builds a single untitled page for the random block, without extending the battery settings. Top
 * to bottom, it holds bubble swatches, colour picker, fill colour, corner radius and the random
 * range item. Unlike the other block kinds there is no font tab, so these pages offer no font
 * settings.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** BLOCK_RANDOM: the block's colour and corners, and the range the number is drawn from. */
public class BlockRandomSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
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
