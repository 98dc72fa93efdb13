/*
 * Read-only setting row that shows how many RSSItem rows the database holds. The count is taken
 * when the row is bound and includes every row, whichever widget's feed it belongs to.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.RSSItem;

import org.litepal.LitePal;

/** How many RSS entries the app holds from the last fetch. */
public class RssCountItem extends SettingItem {

    public RssCountItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("已获取的RSS内容");
        ((TextView) rootView.findViewById(R.id.value)).setText(LitePal.findAll(RSSItem.class).size() + "条");
        // The edit button is hidden because the count cannot be edited.
        rootView.findViewById(R.id.btn_edit).setVisibility(View.GONE);
    }
}
