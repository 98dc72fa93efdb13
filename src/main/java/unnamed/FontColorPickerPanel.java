/*
 * Lets the user choose the widget's text colour from either of two picker screens and saves the
 * choice. bindView sends both picker buttons to onClick, which marks this item as the page's
 * pendingItem and then starts the chosen picker. The colour comes back through onActivityResult
 * and is checked with Color.parseColor. It is then written to the shared WidgetStyle and saved,
 * and the colour label and preview are refreshed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The font colour from the colour library (1268/41) or a saved palette (843), as ColorPickerPanel does for the bubble. */
public class FontColorPickerPanel extends SettingItem implements View.OnClickListener {

    public FontColorPickerPanel(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.color_picker_panel;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("从颜色库中选取字体颜色");
        rootView.findViewById(R.id.md_color_picker).setOnClickListener(this);
        rootView.findViewById(R.id.magic_color_picker).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String color = null;
        // Both the request code and the result code must match, and the intent must be present; a
        // cancelled picker leaves color null, so nothing changes.
        if (requestCode == MdColorActivity.REQUEST_CODE && resultCode == MdColorActivity.RESULT_CODE && data != null) {
            color = data.getStringExtra("COLOR_CODE_INTENT_KEY");
        } else if (requestCode == 843 && resultCode == Activity.RESULT_OK && data != null) {
            // The palette's text colour, the entry ColorPickerPanel takes as font colour.
            color = data.getStringArrayExtra("colors")[2];
        }
        if (color == null) {
            return;
        }
        // parseColor serves only as a check here: a string it rejects, such as "#12", shows a
        // toast and the style keeps its old colour.
        try {
            Color.parseColor(color);
        } catch (Exception e) {
            FrameWorkWidget.showToast("颜色代码错误");
            return;
        }
        WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
        style.setFontColor(color);
        // update with the style's own id writes the change to its stored row before the label and
        // preview are redrawn.
        style.update(style.getId());
        setText(R.id.rv_bubble_color_demonstration, ColorUtils.format(color));
        refresh();
    }

    @Override
    public void onClick(View v) {
        // This is set before either launch so the page can send the coming result back to this
        // item's onActivityResult.
        host.page.pendingItem = this;
        if (v.getId() == R.id.md_color_picker) {
            MdColorActivity.start(host.page);
        } else {
            startActivityForResult(new Intent(getContext(), ColorCaptureActivity.class), 843);
        }
    }
}
