package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class CardToolGroups implements PageProvider {

    /**
     * Section ids here are 0, 1, 8, 3, 5, 16, again not in numeric order, so keep ids and array
     * positions independent.
     */
    @Override
    public DesignPage[] createToolGroups(final Context context, final AppWidget widget) {

        return new DesignPage[]{

                DesignPage.createSection(context, 0, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new WidgetPreviewItem(tab).build());
                        group.addView(new ShadowSettingItem(tab).build());
                        group.addView(new FillColorItem(tab).build());
                        group.addView(new RoundRadiusItem(tab).build());
                    }
                })
                ,
                DesignPage.createTitledSection(context, 1, "字体", new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new TextStyleItem(tab).build());
                        group.addView(new AlignmentItem(tab).build());
                        group.addView(new SpacingItem(tab).build());

                        // Font type and colour rows follow the three text rows that
                        // EditorToolGroups also uses.
                        group.addView(new FontTypeSettingItem(tab).build());
                        group.addView(new ColorPickItem(tab).build());

                    }
                })
                ,

                DesignPage.createTitledSection(context, 8, "头像", new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new WidgetImagePickerFragment(tab).build());
                        group.addView(new PaddingSeekBarItem(tab).build());

                    }
                })
                ,

                DesignPage.createTitledSection(context, 3, "排版", new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        group.addView(new LayoutItem(tab).build());
                        group.addView(new LayoutModeItem(tab).build());
                    }
                })
                ,

                DesignPage.createSection(context, 5, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                group.addView(new WeatherCityPicker(tab).build());
                    }
                })


                ,

                DesignPage.createSection(context,16, new DesignPage.SectionBuilder() {
                    @Override
                    public void populateGroup(ViewGroup group, DesignPage.SettingsHost tab) {
                        // The only row in this file labelled through withTitle instead of build().
                        group.addView(new AvatarHintItem(tab).withTitle("选取点击头像区域跳转的APP"));

                    }
                })

        };
    }
}
