/*
 * Builds one remote row of the parcel widget from an ExpressItem, showing its remark and number in
 * the style's font colour. Outside previews, each row carries its parcel's id as click data. When
 * the row is tapped, onItemClick loads that parcel again and opens its edit dialog for the same
 * widget.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

import org.litepal.LitePal;

/** One parcel: its remark and number; a tap opens its edit dialog (ExpressEditPanel: edit, copy the number, delete). */
public class ExpressItemView extends WidgetListItem<ExpressItem> {

    public ExpressItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_express);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextWithDefault(R.id.express_remark, item.getRemark(), "快递");
        setTextViewText(R.id.express_num, item.getNum());
        setTextColor(R.id.express_remark, style.getFontColor());
        setTextColor(R.id.express_num, style.getFontColor());
        // Preview rows get no click intent, so tapping a sample parcel does nothing.
        if (!isPreview) {
            // The id travels under "EXPRESS_ITEM_ID", the key that onItemClick reads back.
            setClickIntent(R.id.express_item, new Intent().putExtra("EXPRESS_ITEM_ID", item.getId()));
        }
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
        // A missing extra gives id 0.
        ExpressItem parcel = LitePal.find(ExpressItem.class, intent.getLongExtra("EXPRESS_ITEM_ID", 0));
        // A parcel that is gone shows the edit dialog's notice
        DialogActivity.startWidgetDialogWithIntent(ExpressEditPanel.class,
                new Intent().putExtra("EXPRESS_ITEM_NAME", parcel), widget);
    }
}
