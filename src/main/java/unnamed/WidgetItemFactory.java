package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetItemFactory implements PageProvider {

    @Override
    public DesignPage[] createItemViews(Context context, AppWidget appWidget) {

        // Two pages in this order; 1 and 27 go to DesignPage.create unchanged. Each renderer adds
        // its panels top to bottom in call order.
        return new DesignPage[]{
                DesignPage.create(context, 1, new DesignPage.Renderer() {
                    @Override
                    public void render(ViewGroup viewGroup, DesignPage.SettingsHost host) {
                        viewGroup.addView(new SideTextSettingPanel(host).createView());
                        viewGroup.addView(new IconSettingPanel(host).createView());
                        viewGroup.addView(new RoundRadiusItem(host).createView());
                    }
                }),
                DesignPage.create(context, 27, new DesignPage.Renderer() {
                    @Override
                    public void render(ViewGroup viewGroup, DesignPage.SettingsHost host) {
                        viewGroup.addView(new ShapeToggleListener(host).createView());
                        viewGroup.addView(new ShapeGravityPage(host).createView());
                    }
                })
        };
    }
}
