/*
 * Parses a shared theme from the import dialog's text and applies it. The text must hold a JSON
 * theme config between the "!@#" and "^&*" markers that the export button writes. The JSON is
 * turned into a ThemeConfig and its colors and radius are checked. The name, bubble color, font
 * color and radius are then stored, shown and previewed before the host refreshes. Each failed
 * step shows a toast and returns. The neutral button pastes clipboard text into the input, and
 * cancel dismisses.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ImportDialogCallback implements InputDialogBuilder.DialogCallback {
    public final ImportClickListener listener;

    public ImportDialogCallback(ImportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            FrameWorkWidget.showToast("请填入主题配置信息");
            return;
        }
        // Markers are found by first occurrence, so if the text holds two exported configs only
        // the first is imported.
        int nameStartIndex = text.indexOf("!@#");
        if (nameStartIndex == -1) {
            FrameWorkWidget.showToast("未检测到主题配置信息");
            return;
        }
        int nameEndIndex = text.indexOf("^&*", nameStartIndex + "!@#".length());
        if (nameEndIndex == -1) {
            FrameWorkWidget.showToast("未检测到主题配置信息");
            return;
        }
        // Takes the text between the first start marker and the first end marker after it, e.g.
        // "hi !@#{...}^&* bye" gives "{...}". An end marker before the start marker is passed over.
        String themeConfigStr = text.substring(nameStartIndex + "!@#".length(), nameEndIndex);
        ThemeSettingsFragment.ThemeConfig config = ColorUtils.fromJson(themeConfigStr, ThemeSettingsFragment.ThemeConfig.class);
        if (config == null) {
            FrameWorkWidget.showToast("主题配置信息无效");
            return;
        }
        // Both colors must pass isValidColor and the radius must equal one of the preset names
        // exactly, so that Color.parseColor and the radius parsing in the drawable builders get
        // accepted values.
        boolean valid = ColorUtils.isValidColor(config.bubbleColor)
                && ColorUtils.isValidColor(config.fontColor)
                && ThemeSettingsFragment.presetNames.contains(config.roundRadius);
        if (valid) {
            // Each preference is written to prefs and given its summary; the color preferences
            // also get a fresh preview icon.
            ThemeSettingsFragment.putPrefString(listener.fragment, listener.themeName, config.themeName);
            listener.themeName.setSummary(config.themeName);

            listener.colorBtn.setIcon(listener.fragment.buildColorDrawable(config.bubbleColor));
            ThemeSettingsFragment.putPrefString(listener.fragment, listener.colorBtn, config.bubbleColor);
            listener.colorBtn.setSummary(config.bubbleColor);

            listener.fontColorBtn.setIcon(listener.fragment.buildColorDrawable(config.fontColor));
            ThemeSettingsFragment.putPrefString(listener.fragment, listener.fontColorBtn, config.fontColor);
            listener.fontColorBtn.setSummary(config.fontColor);

            // Alpha is not stored on its own; its summary is derived from the imported bubble
            // color.
            listener.alphaBtn.setSummary(ColorUtils.getAlpha(config.bubbleColor) + "");

            // The bubble preview combines the imported color and radius, not the previously stored
            // ones.
            listener.radiusBtn.setIcon(listener.fragment.buildBubbleDrawable(config.bubbleColor, config.roundRadius));
            ThemeSettingsFragment.putPrefString(listener.fragment, listener.radiusBtn, config.roundRadius);
            listener.radiusBtn.setSummary(config.roundRadius);

            ((ThemeActivity) listener.fragment.host).refresh();

            FrameWorkWidget.showToast("导入成功");
            dialog.dismiss();
        } else FrameWorkWidget.showToast("主题配置数据不合法");
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
        // Only the first clipboard item is used, and an item with no text leaves the input
        // unchanged without a toast. This method does not dismiss the dialog, so the pasted text
        // can be checked before importing.
        ClipboardManager clipboardManager = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence copyText = clipData.getItemAt(0).getText();
            if (copyText != null) {
                editText.setText(copyText.toString());
            }
        } else FrameWorkWidget.showToast("剪贴板没有任何内容");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
