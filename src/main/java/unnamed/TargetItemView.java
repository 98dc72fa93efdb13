/*
 * A RemoteViews row for one goal. bindContent writes the title, a "current / target unit" line,
 * the encouragement and a progress bar, colors the text from the widget's style, and attaches a
 * click intent carrying the goal id unless it is a preview. onItemClick later reloads that goal by
 * id and opens TargetActionActivity with the widget and the goal, or shows a toast and redraws the
 * widget when the goal is gone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/** One goal in the goal widget: its title, progress and encouragement; a tap opens its dialogs. */
public class TargetItemView extends WidgetListItem<TargetItem> {

    public TargetItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_target);
    }

    @Override
    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.target_title, item.getTitle());
        // Current 42, target 100 and unit 公里 read "42 / 100 公里".
        setTextViewText(R.id.target_num, item.getCurrentNum() + " / " + item.getTargetNum() + " " + textOrDefault(item.getUnit(), ""));
        setTextViewText(R.id.target_encourage, textOrDefault(item.getEncourage(), ""));
        // max is at least 1 so a target of 0 still gives a valid bar, and progress is capped at
        // max: 5 of target 3 shows a full 3 of 3, and 0 of target 0 shows 0 of 1.
        int max = (int) Math.max(1, item.getTargetNum());
        setProgressBar(R.id.target_progress, max, (int) Math.min(max, item.getCurrentNum()), false);
        setTextColor(R.id.target_title, style.getFontColor());
        setTextColor(R.id.target_num, style.getFontColor());
        setTextColor(R.id.target_encourage, style.getFontColor());
        // Preview rows built in the app get no click intent.
        if (!isPreview) {
            setClickIntent(R.id.target_item, new Intent().putExtra("TARGET_ITEM_ID", item.getId()));
        }
    }

    @Override
    public void onItemClick(int viewId, Intent intent) {
        // A missing extra gives id 0; a goal deleted since the row was drawn is not found, so the
        // toast shows and the widget redraws without it.
        TargetItem target = LitePal.find(TargetItem.class, intent.getLongExtra("TARGET_ITEM_ID", 0));
        if (target == null) {
            FrameWorkWidget.showToast("该目标不存在");
            FrameWorkWidget.updateWidget(widget);
            return;
        }
        Intent open = new Intent(App.context, TargetActionActivity.class);
        open.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        open.putExtra("TARGET_ITEM_DATA", target);
        // NEW_TASK is required because the start comes from the application context, not an
        // activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(open);
    }
}
