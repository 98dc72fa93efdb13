package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class DoraemonSettings implements PageProvider
{
    @Override
    public DialogFactory[] createPages(Context context, AppWidget appWidget) {
        // Tabs appear in array order, not in the order of the ints given to createTab. Each
        // buildContent call builds new item objects bound to the same pager.
        return new DialogFactory[]
                {
                        DialogFactory.createTab(context, 2, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DialogFactory.TabGroup pager) {
                                // Views are added in this order, so this is the order they show in
                                // the tab.
                                container.addView(new ImageSelectPage(pager).createView());
                                container.addView(new DoraemonPaddingItem(pager).createView());
                                container.addView(new RoundRadiusItem(pager).createView());
                            }
                        }),
                        DialogFactory.createTab(context, 1, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DialogFactory.TabGroup pager) {
                                // The text first, then its size.
                                container.addView(new CustomTextItem(pager).createView());
                                container.addView(new DoraemonFontSizeItem(pager).createView());
                            }
                        }),
                        DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DialogFactory.TabGroup pager) {
                                // Shape toggle first, then gravity.
                                container.addView(new ShapeToggleListener(pager).createView());
                                container.addView(new ShapeGravityPage(pager).createView());
                            }
                        }),
                };
    }
}
