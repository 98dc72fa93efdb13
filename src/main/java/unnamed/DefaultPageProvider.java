package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds three pages: groups 0 and 27, plus a titled group 1. Each builder adds its item views in
 * the listed order, which becomes their child order in the container.
 */
public class DefaultPageProvider implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context ctx, AppWidget widget) {
        return new DialogFactory[] {
                DialogFactory.createGroup(ctx, 0, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, final DialogFactory.TabGroup group) {
                        // Every item on a page is built with that page's group, so all the items
                        // share one TabGroup.
                        View view1 = new BubbleSettingsView(group).getView();
                        container.addView(view1);
                        View view2 = new ColorPickerPanel(group).getView();
                        container.addView(view2);
                        View view3 = new FillColorItem(group).getView();
                        container.addView(view3);
                        View view4 = new RoundRadiusItem(group).getView();
                        container.addView(view4);
                    }
                }),
                DialogFactory.createTitledGroup(ctx, 1, "字体", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup group) {
                        // The font page stacks six items in a fixed order: text style, base
                        // widget, shadow, color code, font type and preview.
                        View view1 = new TextStyleItem(group).getView();
                        container.addView(view1);
                        View view2 = new BaseWidgetItem(group).getView();
                        container.addView(view2);
                        View view3 = new ShadowSettingsView(group).getView();
                        container.addView(view3);
                        View view4 = new ColorCodePanel(group).getView();
                        container.addView(view4);
                        View view5 = new FontTypeSettingItem(group).getView();
                        container.addView(view5);
                        View view6 = new PreviewSettingsView(group).getView();
                        container.addView(view6);
                    }
                }),
                DialogFactory.createGroup(ctx, 27, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup group) {
                        View view1 = new ShapeToggleListener(group).getView();
                        container.addView(view1);
                        View view2 = new ShapeGravityPage(group).getView();
                        container.addView(view2);
                    }
                }),
        };
    }
}
