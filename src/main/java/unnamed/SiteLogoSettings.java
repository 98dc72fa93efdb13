package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class SiteLogoSettings implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget appWidget) {

        // Two pages in this order; 1 and 27 go to DialogFactory.createTab unchanged. Each builder adds
        // its panels top to bottom in call order.
        return new DialogFactory[]{
                DialogFactory.createTab(context, 1, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup viewGroup, DialogFactory.TabGroup host) {
                        viewGroup.addView(new SideTextSettingPanel(host).createView());
                        viewGroup.addView(new FontSizePickerFragment(host).createView());
                        viewGroup.addView(new RoundRadiusItem(host).createView());
                    }
                }),
                DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup viewGroup, DialogFactory.TabGroup host) {
                        viewGroup.addView(new ShapeToggleListener(host).createView());
                        viewGroup.addView(new ShapeGravityPage(host).createView());
                    }
                })
        };
    }
}
