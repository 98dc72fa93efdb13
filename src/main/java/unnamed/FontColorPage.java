/*
 * A settings tab that sets the text color for both chat sides from one pick in the color editor
 * activity. A click on customColor stores this item as the host page's pendingItem and opens the
 * editor. When the editor returns, onActivityResult validates the code and writes it to both the
 * widget style and the other-chat record. It then saves both records and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorPage extends SettingItem implements View.OnClickListener {
    public FontColorPage(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_font_color;
    }

    @Override
    public void bindView(View contentView) {
        contentView.findViewById(R.id.customColor).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These are the same request and result constants that ColorPickerPage checks, so the same
        // editor serves both pages.
        if (requestCode == MdColorActivity.REQUEST_CODE && data != null && resultCode == MdColorActivity.RESULT_CODE) {
            String color = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // The color is validated before any setter runs, so an invalid code leaves both
                // records unchanged and only shows the toast.
                Color.parseColor(color);
                //设置字体颜色
                WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
                widgetStyle.setFontColor(color);
                widgetStyle.update(widgetStyle.getId());
                // The same color is also applied to the left-side record without asking, unlike
                // the bubble color page, which lets the user choose a side.
                LeftChatData leftChatData = WidgetDesignActivity.instance.getWidgetFeature().getOtherChatData();
                leftChatData.setFontColor(color);
                leftChatData.update(leftChatData.getId());
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.showToast("颜色代码错误");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.customColor:
                // If the context check fails, the click does nothing and pendingItem is left
                // unchanged.
                if (ColorUtils.isContextValid(getContext())){
                    host.page.pendingItem = this;
                    // This starts the editor from getFragment(), the page, as ColorPickerPage
                    // does.
                    MdColorActivity.start(getFragment());
                }
                break;
            default:

                break;
        }
    }
}
