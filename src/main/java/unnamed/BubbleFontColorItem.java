/*
 * A setting row whose button asks which bubble's font to customise, handing the choice to
 * LeftFontListener or RightFontListener. ChatSettings places it in the chat designer's font tab.
 * showColorMenu is a static helper that builds the colour-code dialog for an item. Its
 * FontColorDialog fills in the current colour before the dialog is shown.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;


public class BubbleFontColorItem extends SettingItem implements View.OnClickListener {

    public int selectedIndex;

    public BubbleFontColorItem(DesignPage.TabGroup fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Every button here gets a null listener. FontColorDialog becomes the pick listener and is
     * bound to the dialog before show.
     */
    public static void showColorMenu(BubbleFontColorItem item) {
        // Built from the item's activity, so the item must be attached to one when this runs.
        ColorPickerDialog dialog = new ColorPickerDialog(item.getActivity());
        AlertController.AlertParams params = dialog.params;
        params.mTitle = "填写颜色代码";
        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = null;
        params.mNeutralButtonText = "从剪切板填入";
        params.mNeutralButtonListener = null;
        params.mNegativeButtonText = "清空";
        params.mNegativeButtonListener = null;
        FontColorDialog callback = new FontColorDialog(item);
        dialog.callback = callback;
        // Runs before showDialog so the field already holds the current colour when the dialog
        // appears.
        callback.fillCurrentColor(dialog);
        dialog.showDialog();
    }

    @Override
    public void bindView(View v) {
        // The item_color layout must contain but_start, or findViewById returns null and
        // setOnClickListener throws.
        View button = v.findViewById(R.id.but_start);
        button.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_color;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the designer is closing.
        if (!ColorUtils.isContextValid(getContext())) return;
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
        AlertController.AlertParams params = builder.params;
        // Asks which bubble's font to customise. The negative button handles the left bubble and
        // the positive button handles the right bubble.
        params.mMessage = "将自定义那一侧气泡字体？";
        LeftFontListener leftListener = new LeftFontListener(this);
        params.mNegativeButtonText = "左侧气泡字体";
        params.mNegativeButtonListener = leftListener;
        RightFontListener rightListener = new RightFontListener(this);
        params.mPositiveButtonText = "右侧气泡字体";
        params.mPositiveButtonListener = rightListener;
        builder.show();
    }
}
