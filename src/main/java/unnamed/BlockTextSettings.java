/*
 * Builds four design pages for the text block, without extending the battery settings. The first
 * is the bubble colour tab, and the second is a titled font tab that adds the font type item to
 * the colour items. The third is a titled icon tab for the widget image, its padding and whether
 * it shows, and the last is an untitled tab with an app picker. Each builder adds its items top to
 * bottom into the container it receives.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** BLOCK_TEXT: the block's colour and corners, the font, the icon (picture, padding, shown or not) and the app a tap opens. */
public class BlockTextSettings implements PageProvider {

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
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new FontColorSwatches(tab).createView());
                        container.addView(new FontColorPickerPanel(tab).createView());
                        container.addView(new ColorCodePanel(tab).createView());
                        container.addView(new FontTypeSettingItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 8, "图标", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new WidgetImagePickerItem(tab).createView());
                        container.addView(new PaddingSeekBarItem(tab).createView());
                        container.addView(new IconShowItem(tab).createView());
                    }
                }),
                DesignPage.createTab(context, 16, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // addView takes setDescription's result directly, with no createView call
                        // as the other items have. The description asks the user to pick the app
                        // that a tap on the icon opens.
                        container.addView(new AppPickerPanel(tab).setDescription("选取点击图标跳转的APP"));
                    }
                }),
        };
    }
}
