/*
 * A settings tab that applies a bubble color chosen either in a color editor activity or by
 * sampling in a capture activity. Each button click stores this item as the host page's
 * pendingItem and then launches an activity for a result. onActivityResult then shows a two-button
 * dialog that asks which chat bubble gets the color. For an editor result, the left choice writes
 * to the other-chat record and the right choice writes to the widget style. Each choice saves its
 * record with update and calls refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerPage extends SettingItem implements View.OnClickListener {
    public ColorPickerPage(DesignPage.TabGroup host) {
        super(host);
    }

    /**
     * The caller must already have checked the color with Color.parseColor, because both listeners
     * parse it again for the preview without a try block. The negative button stands for the left
     * bubble and the positive button for the right.
     */
    public final void showApplyColorDialog(String color) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
        AlertController.AlertParams params = builder.params;
        params.mMessage = "将该颜色应用到？";
        DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LeftChatData otherChatData = WidgetDesignActivity.instance.getWidgetFeature().getOtherChatData();
                otherChatData.setBubbleColor(color);
                // The record is saved first, and only then is the preview repainted and the page
                // refreshed.
                otherChatData.update(otherChatData.getId());
                setViewColor(R.id.color_preview, ColorUtils.parseColor(color));
                refresh();
            }
        };
        params.mNegativeButtonText = "左侧气泡";
        params.mNegativeButtonListener = leftListener;
        DialogInterface.OnClickListener rightListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WidgetStyle widgetStyle = WidgetDesignActivity.instance.getWidgetStyle();
                widgetStyle.setBubbleColor(color);
                // The right choice also clears the style's image background path before the single
                // update call, so both changes are saved together.
                widgetStyle.setImgBgPath("");
                widgetStyle.update(widgetStyle.getId());
                setViewColor(R.id.color_preview, ColorUtils.parseColor(color));
                refresh();
            }
        };
        params.mPositiveButtonText = "右侧气泡";
        params.mPositiveButtonListener = rightListener;
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_page;
    }

    @Override
    public void bindView(View contentView) {
        contentView.findViewById(R.id.customColor).setOnClickListener(this);
        contentView.findViewById(R.id.colorSampling).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check on data keeps getStringExtra from running on a missing intent when the
        // editor returns without extras.
        if (requestCode == MdColorActivity.REQUEST_CODE && data != null && resultCode == MdColorActivity.RESULT_CODE) {
            String color = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // The parsed value is discarded; the call only validates the color. Any exception
                // from it skips the dialog and shows the error toast instead.
                Color.parseColor(color);
                showApplyColorDialog(color);
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.showToast("颜色代码错误");
            }
        } else if (!(requestCode != 843 || data == null || resultCode != -1)) {
            String[] colors = data.getStringArrayExtra("colors");
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
            AlertController.AlertParams params = builder.params;
            params.mMessage = "将该颜色应用到？";
            // The left choice receives only the first sampled color, while the right choice
            // receives the whole array.
            DialogInterface.OnClickListener leftListener = new BubbleColorClickListener(this, colors[0]);
            params.mNegativeButtonText = "左侧气泡";
            params.mNegativeButtonListener = leftListener;
            DialogInterface.OnClickListener rightListener = new ColorPresetClickListener(this, colors);
            params.mPositiveButtonText = "右侧气泡";
            params.mPositiveButtonListener = rightListener;
            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        DesignPage designPage;
        switch (v.getId()){
            case R.id.customColor:
                // The editor opens only while the designer is open;
                // otherwise the click does nothing.
                if (ColorUtils.isContextValid(getContext())){
                    designPage = host.page;
                    // Set before the launch, so pendingItem refers to this page when the result
                    // returns.
                    designPage.pendingItem = this;
                    MdColorActivity.start(designPage);
                }
                break;
            case R.id.colorSampling:
                // Unlike the customColor branch, sampling does not check the context before
                // launching.
                designPage = host.page;
                designPage.pendingItem = this;
                // The request code 843 must stay equal to the one checked in onActivityResult, or
                // the sampled colors are ignored.
                designPage.startActivityForResult(new Intent(App.context, ColorCaptureActivity.class), 843);
                break;
            default:

                break;
        }
    }
}
