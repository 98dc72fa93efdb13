package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetPageFactory2 implements PageProvider
{
    @Override
    public DialogFactory[] createPages(Context context, AppWidget appWidget) {
        // Tabs appear in array order, not in the order of the ints given to createTab. Each
        // populate call builds new item objects bound to the same pager.
        return new DialogFactory[]
                {
                        DialogFactory.createTab(context, 2, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void populate(ViewGroup container, DialogFactory.TabGroup pager) {
                                // Views are added in this order, so this is the order they show in
                                // the tab.
                                container.addView(new ImageSelectPage(pager).getView());
                                container.addView(new BottomBarView(pager).getView());
                                container.addView(new RoundRadiusItem(pager).getView());
                            }
                        }),
                        DialogFactory.createTab(context, 1, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void populate(ViewGroup container, DialogFactory.TabGroup pager) {
                                // Header first, then footer.
                                container.addView(new HeaderView(pager).getView());
                                container.addView(new FooterView(pager).getView());
                            }
                        }),
                        DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void populate(ViewGroup container, DialogFactory.TabGroup pager) {
                                // Shape toggle first, then gravity.
                                container.addView(new ShapeToggleListener(pager).getView());
                                container.addView(new ShapeGravityPage(pager).getView());
                            }
                        }),
                };
    }
}
