package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class ImageDesignPagesProvider implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget appWidget) {
        // Array order is the tab order: image settings, tap-target app picker, then shape items.
        // The trailing comma adds no element. Tab numbers 2 and 16 match those in
        // ClockSettings.
        return new DesignPage[]{
                DesignPage.createTitledTab(context, 2, "图片",
                        new DesignPage.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                container.addView(new ImagePickItem(hostRef).createView());
                                container.addView(new ImageScalePanel(hostRef).createView());
                                container.addView(new RoundRadiusItem(hostRef).createView());
                            }
                        }),
                DesignPage.createTab(context, 16,
                        new DesignPage.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                                // This entry adds the value returned by setDescription directly,
                                // without createView, as the app pickers in ClockSettings
                                // do.
                                container.addView(new AppPickerPanel(hostRef).setDescription("设置点击图片跳转的APP"));
                            }
                        }),
                DesignPage.createTab(context, 27, new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup hostRef) {
                        // The shape toggle is added before the gravity item, so it comes first in
                        // the container.
                        container.addView(new ShapeToggleListener(hostRef).createView());
                        container.addView(new ShapeGravityPage(hostRef).createView());
                    }
                }),
        };
    }
}
