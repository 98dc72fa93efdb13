/*
 * Offers two ways of picking the widget's bubble color: a material color list activity and a
 * color-capture activity, each started for a result from the host page. Before either starts, this
 * item records itself as the page's pendingItem. Results come back through onActivityResult, which
 * writes the chosen colors into the shared widget style, resets the image background path, saves
 * the style by its id, updates the preview text and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerPanel extends SettingItem implements View.OnClickListener {
    public ColorPickerPanel(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View root) {
        root.findViewById(R.id.md_color_picker).setOnClickListener(this);
        root.findViewById(R.id.magic_color_picker).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The material picker returns one color string, and parseColor throws on a bad format
        // before anything is stored, so an invalid code leaves the style as it was and only shows
        // a toast.
        if (requestCode == MdColorActivity.REQUEST_CODE) {
            if (data == null || resultCode != MdColorActivity.RESULT_CODE) {
                return;
            }
            String colorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                Color.parseColor(colorCode);
                WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
                style.setBubbleColor(colorCode);
                // The image background path is reset together with the color here, just as in the
                // capture branch below.
                style.setImgBgPath("");
                style.update(style.getId());
                setText(R.id.rv_bubble_color_demonstration, ColorUtils.format(colorCode));
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.showToast("颜色代码错误");
            }
        } else if (requestCode == 843) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                String[] colors = data.getStringArrayExtra("colors");
                WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
                style.setBubbleColor(colors[0]);
                style.setImgBgPath("");
                style.setFontColor(colors[2]);
                style.update(style.getId());
                setText(R.id.rv_bubble_color_demonstration, ColorUtils.format(colors[0]));
                refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.md_color_picker:
                // Only the material picker is gated by this context check; the capture picker
                // below starts unconditionally.
                if (ColorUtils.isContextValid(getContext())) {
                    host.page.pendingItem = this;
                    MdColorActivity.start(host.page);
                }
                break;
            case R.id.magic_color_picker:
                host.page.pendingItem = this;
                Intent intent = new Intent(App.context, ColorCaptureActivity.class);
                host.page.startActivityForResult(intent, 843);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.color_picker_panel;
    }
}
