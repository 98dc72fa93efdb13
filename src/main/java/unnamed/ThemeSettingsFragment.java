/*
 * Builds the theme settings screen over a preferences file named "theme" and keeps each
 * preference's stored string, summary and preview icon in step. Bubble color, font color, alpha
 * and name are edited through dialogs, and the corner radius is picked from a list. Dialog edits
 * write through the static pref helpers, and the color, alpha, radius and import edits call
 * refresh on the host cast to ThemeActivity. Alpha and import use separate listener classes that
 * call back into the helpers and drawable builders here. Export copies the settings as marked JSON
 * to the clipboard, and done writes them into every placed widget's style on a background task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * The host must be a ThemeActivity at runtime, since every refresh casts it to that type.
 */
public class ThemeSettingsFragment extends PreferenceFragmentCompat {

    public static List<String> presetNames = new ArrayList<>();

    static {
        // Filled once when the class loads, from the corner radius names resource, so App.context
        // must already exist by then. Import accepts a radius only if it is in this list.
        // Arrays.asList gives a fixed-size list, so adding to it throws.
        presetNames = Arrays.asList(App.context.getResources().getStringArray(R.array.theme_corner_radius_name));
    }

    /**
     * Both helpers key the value by the preference's key, so the value matches what the screen
     * shows and what the done button reads by the same key strings. They need prefs and editor,
     * which are set in onCreatePreferences.
     */
    public static String getPrefString(ThemeSettingsFragment fragment, Preference preference, String defValue) {
        return fragment.prefs.getString(preference.getKey(), defValue);
    }

    public static void putPrefString(ThemeSettingsFragment fragment, Preference preference, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        fragment.editor.putString(preference.getKey(), value).apply();
    }

    /**
     * Draws the corner-radius preview: a 32dp square with a 2px grey outline, filled with the
     * bubble color and rounded by the given radius. The radius must be a whole number followed by
     * "dp", so "12dp" becomes 12 before the dp-to-px conversion and anything else makes parseInt
     * throw. An unparsable color makes Color.parseColor throw.
     */
    public final GradientDrawable buildBubbleDrawable(String bubbleColor, String cornerRadius) {
        int size = ColorUtils.dpToPx(App.context, 32.0F);
        int radiusDp = Integer.parseInt(cornerRadius.replace("dp", ""));
        int radiusPx = ColorUtils.dpToPx(App.context, radiusDp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radiusPx);
        drawable.setSize(size, size);
        drawable.setStroke(2, 0XFF888888);
        drawable.setColor(Color.parseColor(bubbleColor));
        return drawable;
    }

    /**
     * Uses the same square and outline as the bubble preview, but the corner radius equals the
     * full side, so the swatch is drawn round.
     */
    public final GradientDrawable buildColorDrawable(String color) {
        int size = ColorUtils.dpToPx(App.context, 32.0F);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(size);
        drawable.setSize(size, size);
        drawable.setStroke(2, 0XFF888888);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /**
     * Set by the constructor; prefs and editor stay null until onCreatePreferences runs.
     */
    public ThemeHost host;
    public SharedPreferences prefs;
    /**
     * One editor is shared by every write from this screen, including those made by the alpha and
     * import callbacks.
     */
    public SharedPreferences.Editor editor;

    public ThemeSettingsFragment(ThemeHost host) {
        this.host = host;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // use the "theme" preferences file in private mode, chosen before the preferences bind
        getPreferenceManager().setSharedPreferencesName("theme");
        // Mode 0 is Context.MODE_PRIVATE.
        getPreferenceManager().setSharedPreferencesMode(0);
        setPreferencesFromResource(R.xml.theme_preferences, rootKey);
        // Read after the name and mode are set, so it is the "theme" file that the XML preferences
        // were bound to.
        prefs = getPreferenceManager().getSharedPreferences();
        editor = prefs.edit();

        // These keys must exist in the theme_preferences XML; findPreference returns null for a
        // missing key, and the calls below would then throw.
        final Preference themeName = findPreference("theme_name");
        final Preference colorBtn = findPreference("theme_color_btn");
        final Preference alphaBtn = findPreference("theme_color_alpha_btn");
        final Preference fontColorBtn = findPreference("theme_font_color_btn");
        final ListPreference radiusBtn = findPreference("theme_r_btn");
        final Preference doneBtn = findPreference("done_btn");
        final Preference importBtn = findPreference("import_btn");
        final Preference exportBtn = findPreference("export_btn");

        // The defaults used here ("#e0f2f1", "#607d8b", "4dp" and the default name) are repeated
        // in the dialogs, import, export and done code, so a default changed in one place must be
        // changed in all of them.
        colorBtn.setIcon(buildColorDrawable(prefs.getString(colorBtn.getKey(), "#e0f2f1")));
        fontColorBtn.setIcon(buildColorDrawable(prefs.getString(fontColorBtn.getKey(), "#607d8b")));
        // The radius preview reads the bubble color key because its fill shows the bubble color.
        radiusBtn.setIcon(buildBubbleDrawable(prefs.getString(colorBtn.getKey(), "#e0f2f1"), prefs.getString(radiusBtn.getKey(), "4dp")));

        themeName.setSummary(prefs.getString(themeName.getKey(), "默认主题"));
        colorBtn.setSummary(prefs.getString(colorBtn.getKey(), "#e0f2f1"));
        // Alpha has no stored value of its own; its summary is taken from the stored bubble color.
        alphaBtn.setSummary(ColorUtils.getAlpha(prefs.getString(colorBtn.getKey(), "#e0f2f1")) + "");
        fontColorBtn.setSummary(prefs.getString(fontColorBtn.getKey(), "#607d8b"));
        radiusBtn.setSummary(prefs.getString(radiusBtn.getKey(), "4dp"));

        themeName.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String newName = newValue.toString();
                // Returning false for an empty name rejects the change, so the stored name and
                // summary stay as they were.
                if (!TextUtils.isEmpty(newName)) {
                    themeName.setSummary(newName);
                    return true;
                }
                return false;
            }
        });

        colorBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InputDialogBuilder builder = new InputDialogBuilder(getActivity());
                AlertController.AlertParams params = builder.params;
                params.mTitle = preference.getTitle().toString();
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "色库";
                params.mNegativeButtonListener = null;
                params.mNeutralButtonText = "剪贴板填入";
                params.mNeutralButtonListener = null;
                builder.callback = new InputDialogBuilder.DialogCallback() {
                    @Override
                    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                        String text = editText.getText().toString();
                        // A valid color updates its swatch and summary, the alpha summary taken
                        // from it, and the bubble preview with the stored radius; invalid text
                        // only shows a toast.
                        if (ColorUtils.isValidColor(text)) {
                            int alpha = ColorUtils.getAlpha(text);
                            colorBtn.setIcon(buildColorDrawable(text));
                            colorBtn.setSummary(text);
                            alphaBtn.setSummary(alpha + "");
                            radiusBtn.setIcon(buildBubbleDrawable(text, getPrefString(ThemeSettingsFragment.this, radiusBtn, "4dp")));

                            ((ThemeActivity) host).refresh();
                            putPrefString(ThemeSettingsFragment.this, colorBtn, text);
                            dialog.dismiss();
                        } else FrameWorkWidget.showToast("填写准确的颜色代码");
                    }

                    @Override
                    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                        // Opens the palette screen; this dialog is not dismissed here.
                        MdColorActivity.openPalette();
                    }

                    @Override
                    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
                        // Pastes the first clipboard item's text into the input; a non-text item
                        // changes nothing and shows no toast.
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
                };
                builder.editText.setMaxLines(1);
                builder.show();
                return true;
            }
        });

        fontColorBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InputDialogBuilder builder = new InputDialogBuilder(getActivity());
                AlertController.AlertParams params = builder.params;
                params.mTitle = preference.getTitle().toString();
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "色库";
                params.mNegativeButtonListener = null;
                params.mNeutralButtonText = "剪贴板填入";
                params.mNeutralButtonListener = null;
                builder.callback = new InputDialogBuilder.DialogCallback() {
                    @Override
                    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
                        String text = editText.getText().toString();
                        if (ColorUtils.isValidColor(text)) {
                            // The font color is not part of the bubble preview or the alpha
                            // summary, so only its own swatch and summary change.
                            fontColorBtn.setIcon(buildColorDrawable(text));
                            fontColorBtn.setSummary(text);

                            putPrefString(ThemeSettingsFragment.this, fontColorBtn, text);
                            ((ThemeActivity) host).refresh();
                            dialog.dismiss();
                        } else FrameWorkWidget.showToast("填写正确的颜色代码");
                    }

                    @Override
                    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
                        MdColorActivity.openPalette();
                    }

                    @Override
                    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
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
                };
                builder.show();
                return true;
            }
        });

        // The alpha dialog uses a separate listener, which is given the color and radius
        // preferences it redraws.
        alphaBtn.setOnPreferenceClickListener(new AlphaClickListener(this, colorBtn, radiusBtn));

        radiusBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String radius = newValue.toString();
                // The preview is built from newValue because the new list value is not yet stored
                // when this runs; returning true lets the ListPreference store it.
                GradientDrawable drawable = buildBubbleDrawable(getPrefString(ThemeSettingsFragment.this, colorBtn, "#e0f2f1"), radius);
                preference.setIcon(drawable);
                preference.setSummary(radius);
                ((ThemeActivity) host).refresh();
                return true;
            }
        });

        doneBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppAlertDialog.Builder confirmBuilder = new AppAlertDialog.Builder(getActivity());
                AlertController.AlertParams params = confirmBuilder.params;
                // Done asks for confirmation first, and only the positive button starts the apply
                // task.
                params.mMessage = "将该主题应用到所有小部件中？";
                DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("应用主题中...");
                        new AsyncTaskRunner<>(new AsyncTaskRunner.AsyncCallback() {
                            @Override
                            public void onPreExecute() {
                                progressDialog.show();
                                dialog.dismiss();
                            }

                            @Override
                            public Object doInBackground(Object[] args) {
                                List<Integer> widgetIds = FrameWorkWidget.getWidgetIds();
                                // Passing true to findAll loads associated records eagerly, so
                                // getWidgetStyle returns each widget's saved style.
                                for (AppWidget widget : LitePal.findAll(AppWidget.class, true)) {
                                    Integer widgetId = widget.getAppWidgetId();
                                    // only widgets that are still placed on the home screen
                                    if (widgetIds.contains(widgetId)) {
                                        WidgetStyle widgetStyle = widget.getWidgetStyle();
                                        // Reads the stored theme by raw key strings, which must
                                        // match the keys looked up in onCreatePreferences. A
                                        // radius string such as "4dp" goes through
                                        // ThemeActivity.parseRadius before it is saved.
                                        widgetStyle.setBubbleColor(prefs.getString("theme_color_btn", "#e0f2f1"));
                                        widgetStyle.setFontColor(prefs.getString("theme_font_color_btn", "#607d8b"));
                                        widgetStyle.setRoundRadius(ThemeActivity.parseRadius(prefs.getString("theme_r_btn", "4dp")));
                                        // The style row is updated by its own id, and then the
                                        // widget is redrawn with the new style.
                                        widgetStyle.update(widgetStyle.getId());
                                        FrameWorkWidget.updateWidget(widget);
                                    }
                                }
                                // The size of the id list is handed to onFinish, which casts it
                                // back to Integer for the toast.
                                return widgetIds.size();
                            }

                            @Override
                            public void onError(Exception e) {
                                // Both outcomes close the progress dialog; a failure shows the
                                // exception message.
                                progressDialog.dismiss();
                                FrameWorkWidget.showToast("发生异常:" + e.getMessage());
                            }

                            @Override
                            public void onFinish(Object result) {
                                Integer count = (Integer) result;
                                progressDialog.dismiss();
                                FrameWorkWidget.showToast("已应用到" + count + "个小部件");
                            }
                        }).execute(new Void[0]);
                    }
                };
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = confirmListener;
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = cancelListener;
                confirmBuilder.show();
                return true;
            }
        });

        importBtn.setOnPreferenceClickListener(new ImportClickListener(this, themeName, colorBtn, fontColorBtn, alphaBtn, radiusBtn));

        exportBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Export reads the current stored values, not the summaries, with the same
                // defaults; an untouched screen yields the default name, "#e0f2f1", "#607d8b" and
                // "4dp".
                ThemeConfig config = new ThemeConfig(themeName, colorBtn, fontColorBtn, radiusBtn);
                String configJson = new Gson().toJson(config);
                // markers let the import dialog find the JSON inside pasted text
                String shareValue = String.format("%s%s%s", "!@#", configJson, "^&*");
                ClipboardManager clipboardManager = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", shareValue);
                // Replaces the clipboard's primary clip, and the toast then reports the copy.
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(App.context, "主题配置已复制，快分享给其他人吧", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Shared shape for export and import: Gson writes its four string fields to JSON, and
     * ImportDialogCallback reads them back through ColorUtils.fromJson. As an inner class it needs
     * a fragment instance, and its constructor reads prefs, using the preferences only for their
     * keys.
     */
    public class ThemeConfig {
        public String themeName;
        public String bubbleColor;
        public String fontColor;
        public String roundRadius;

        public ThemeConfig(Preference themeName, Preference bubbleColor, Preference fontColor, Preference roundRadius) {
            this.themeName = prefs.getString(themeName.getKey(), "默认主题");
            this.bubbleColor = prefs.getString(bubbleColor.getKey(), "#e0f2f1");
            this.fontColor = prefs.getString(fontColor.getKey(), "#607d8b");
            this.roundRadius = prefs.getString(roundRadius.getKey(), "4dp");
        }
    }
}
