/*
 * Builds the music widget's five design tabs: bubble colour, font, background, music app with
 * album choice, and shape. Each builder adds its items' views to the container, and every item is
 * built with that tab's host. The widget argument is not read, and each call makes new pages.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class MusicSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // The ids passed here are 0, 1, 2, 26 and 27. Only tabs 1 and 2 get explicit titles.
        DesignPage bubbleStyle = DesignPage.createTab(context, 0, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // Some rows are titled with setDescription and others use createView; each call adds one
                // row to root.
                root.addView(new BubbleColorSwatches(host).setDescription("快速选取背景颜色"));
                root.addView(new ColorPickerPanel(host).setDescription("从颜色库中选取背景颜色"));
                root.addView(new FillColorItem(host).createView());
            }
        });
        DesignPage mainStyle = DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // This font tab has only the three colour rows; there is no custom text, font type
                // or size item.
                root.addView(new FontColorSwatches(host).createView());
                root.addView(new FontColorPickerPanel(host).createView());
                root.addView(new ColorCodePanel(host).createView());
            }
        });
        DesignPage contentStyle = DesignPage.createTitledTab(context, 2, "背景", new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // The background tab pairs the background image row with the corner-radius row.
                root.addView(new BackgroundImagePage(host).createView());
                root.addView(new RoundRadiusItem(host).createView());
            }
        });
        // Rows are appended with addView, so within each tab they keep the order written.
        DesignPage musicTab = DesignPage.createTab(context, 26, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // The music app picker comes first, then MusicPlayerItem, which saves the album
                // choice to the widget feature.
                root.addView(new MusicAppPickerPage(host).setDescription("选取音乐APP"));
                root.addView(new MusicPlayerItem(host).createView());
            }
        });
        DesignPage othersTab = DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DesignPage.TabGroup host) {
                // The shape tab holds the toggle followed by the gravity row.
                root.addView(new ShapeToggleListener(host).createView());
                root.addView(new ShapeGravityPage(host).createView());
            }
        });
        // The array lists the tabs in the order they are created: bubble, font, background, music,
        // then others.
        return new DesignPage[]{
                bubbleStyle,
                mainStyle,
                contentStyle,
                musicTab,
                othersTab
        };
    }
}
