/*
 * Text setting item that adds nothing to CustomTextItem; bindView only delegates to the parent.
 */
package unnamed;

import android.view.View;

public class SimpleWidgetItem extends CustomTextItem {

    public SimpleWidgetItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }
}
