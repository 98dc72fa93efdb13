package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class ImageDesignPagesProvider implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget appWidget) {
        // Array order is the tab order: image settings, tap-target app picker, then shape items.
        // The trailing comma adds no element. Tab numbers 2 and 16 match those in
        // ClockSettings.
        return new DialogFactory[]{
                DialogFactory.createTitledTab(context, 2, "图片",
                        new DialogFactory.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                container.addView(new ImagePickItem(hostRef).createView());
                                container.addView(new ImageScalePanel(hostRef).createView());
                                container.addView(new RoundRadiusItem(hostRef).createView());
                            }
                        }),
                DialogFactory.createTab(context, 16,
                        new DialogFactory.TabContentBuilder() {
                            @Override
                            public void buildContent(ViewGroup container, DialogFactory.TabGroup hostRef) {
                                // This entry adds the value returned by setDescription directly,
                                // without createView, as the app pickers in ClockSettings
                                // do.
                                container.addView(new AppPickerPanel(hostRef).setDescription("设置点击图片跳转的APP"));
                            }
                        }),
                DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup hostRef) {
                        // The shape toggle is added before the gravity item, so it comes first in
                        // the container.
                        container.addView(new ShapeToggleListener(hostRef).createView());
                        container.addView(new ShapeGravityPage(hostRef).createView());
                    }
                }),
        };
    }
}
