package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class MusicSettings implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        // The ids passed here are 0, 1, 2, 26 and 27. Only tabs 1 and 2 get explicit titles.
        DialogFactory bubbleStyle = DialogFactory.createTab(context, 0, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DialogFactory.TabGroup host) {
                // Some rows are titled with setDescription and others use createView; each call adds one
                // row to root.
                root.addView(new BubbleColorSwatches(host).setDescription("快速选取背景颜色"));
                root.addView(new ColorPickerPanel(host).setDescription("从颜色库中选取背景颜色"));
                root.addView(new FillColorItem(host).createView());
            }
        });
        DialogFactory mainStyle = DialogFactory.createTitledTab(context, 1, "字体", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DialogFactory.TabGroup host) {
                root.addView(new FontColorSwatches(host).createView());
                root.addView(new FontColorPickerPanel(host).createView());
                root.addView(new ColorCodePanel(host).createView());
            }
        });
        DialogFactory contentStyle = DialogFactory.createTitledTab(context, 2, "背景", new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DialogFactory.TabGroup host) {
                root.addView(new BackgroundImagePage(host).createView());
                root.addView(new RoundRadiusItem(host).createView());
            }
        });
        // Rows are appended with addView, so within each tab they keep the order written.
        DialogFactory musicTab = DialogFactory.createTab(context, 26, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DialogFactory.TabGroup host) {
                root.addView(new MusicAppPickerPage(host).setDescription("选取音乐APP"));
                root.addView(new MusicPlayerItem(host).createView());
            }
        });
        DialogFactory othersTab = DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
            @Override
            public void buildContent(ViewGroup root, DialogFactory.TabGroup host) {
                root.addView(new ShapeToggleListener(host).createView());
                root.addView(new ShapeGravityPage(host).createView());
            }
        });
        // The array lists the tabs in the order they are created: bubble, font, background, music,
        // then others.
        return new DialogFactory[]{
                bubbleStyle,
                mainStyle,
                contentStyle,
                musicTab,
                othersTab
        };
    }
}
