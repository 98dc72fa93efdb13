package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class EditorToolGroups implements PageProvider {

    /**
     * Section ids passed below run 0, 1, 2, 7, 27, 15, neither contiguous nor ascending, so never
     * derive an id from its array index or assume sorted order.
     */
    @Override
    public DesignPage[] createToolGroups(final Context context, final AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createSection(context, 0, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        // These two rows get their label through withTitle, while the rest use
                        // build(); changing one to the other changes how the label is set.
                        group.addView(new WidgetPreviewItem(tab).withTitle("快速选取小部件颜色"));
                        group.addView(new ShadowSettingItem(tab).withTitle("从颜色库中选取小部件颜色"));
                        group.addView(new FillColorItem(tab).build());
                    }
                })
                ,
                DesignPage.createTitledSection(context, 1, "字体", new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new TextStyleItem(tab).build());
                        group.addView(new AlignmentItem(tab).build());
                        group.addView(new SpacingItem(tab).build());
                    }
                })
                ,
                DesignPage.createTitledSection(context, 2, "背景", new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new BackgroundImagePage(tab).build());
                        group.addView(new RoundRadiusItem(tab).build());
                    }
                })
                ,
                DesignPage.createSection(context,7, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new WidgetController(tab).build());
                        group.addView(new RssTitleItem(tab).withTitle("RSS小部件标题"));
                        group.addView(new RssUpdateRatePage(tab).build());
                        group.addView(new RssSourceItem(tab).build());
                        group.addView(new RssCountItem(tab).build());
                        group.addView(new RssCacheToggle(tab).build());
                    }
                })
                ,
                DesignPage.createSection(context,27, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new ClockStyleItem(tab).build());
                        group.addView(new ClockFormatItem(tab).build());

                    }
                })
                ,

                DesignPage.createSection(context,15, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new ExtraItem(tab).build());

                    }
                })

        };
    }

}
