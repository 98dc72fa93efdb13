/*
 * A single update button asks the widget framework, through a builder made for
 * WidgetDesignActivity.instance, to handle an AW_PROVIDER_FORCE_UPDATE intent, then shows a
 * fetching toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** Fetches the widget's data again now (its kind's forced update), as three quick taps on the widget do. */
public class WidgetController extends SettingItem implements View.OnClickListener {

    public WidgetController(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_widget_controller;
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.btn_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FrameWorkWidget.createBuilder(getContext(), WidgetDesignActivity.instance)
                .fillDate(new Intent("AW_PROVIDER_FORCE_UPDATE"));
        // The toast is shown straight away; nothing here waits for the data or reports whether the
        // fetch worked.
        FrameWorkWidget.showToast("正在获取数据...");
    }
}
