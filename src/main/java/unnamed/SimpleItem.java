package unnamed;

import android.view.View;


/**
 * Adds no behaviour of its own; bindView only defers to CustomTextItem.
 */
public class SimpleItem extends CustomTextItem {

    public SimpleItem(DialogFactory.TabGroup tabGroup) {
        super(tabGroup);
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
    }
}
