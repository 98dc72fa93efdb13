package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** TARGET: the shape, the only style its view reads. */
public class TargetSettings implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        return new DialogFactory[]{
                DialogFactory.createTab(context, 27, new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new ShapeToggleListener(tab).createView());
                        container.addView(new ShapeGravityPage(tab).createView());
                    }
                }),
        };
    }
}
