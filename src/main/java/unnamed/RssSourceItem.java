/*
 * A settings row that shows the widget's stored URL and edits it in an input dialog. bindView
 * fills the row from the designer's shared WidgetFeature and wires the edit button to onClick,
 * which builds the dialog, prefills it through setupInput and shows it. The dialog then calls back
 * here: confirm checks the scheme, saves the feature by id, writes the row's value and calls
 * refresh, while cancel only dismisses.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/** The widget's address (WidgetFeature.webViewUrl): the RSS feed it reads, or the web page it shows. */
public class RssSourceItem extends SettingItem implements View.OnClickListener, InputDialogBuilder.DialogCallback {

    public RssSourceItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("RSS订阅地址");
        ((TextView) rootView.findViewById(R.id.value)).setText(WidgetDesignActivity.instance.getWidgetFeature().getWebViewUrl());
        rootView.findViewById(R.id.btn_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        builder.callback = this;
        // The dialog title copies the row's label, which bindView set through setDescription.
        builder.params.mTitle = ((TextView) rootView.findViewById(R.id.tv_title)).getText();
        builder.params.mPositiveButtonText = "确定";
        builder.params.mNegativeButtonText = "取消";
        // Prefills the field with the stored URL before the dialog is shown.
        setupInput(builder.editText);
        builder.show();
    }

    @Override
    public void setupInput(EditText editText) {
        editText.setText(WidgetDesignActivity.instance.getWidgetFeature().getWebViewUrl());
    }

    @Override
    public void onPositiveClick(AppAlertDialog dialog, EditText editText) {
        String url = editText.getText().toString().trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            FrameWorkWidget.showToast("请填写http://或https://开头的地址");
            return;
        }
        WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
        // The feature is written and updated by id before refresh, so the preview and the widget
        // reload the new URL.
        feature.setWebViewUrl(url);
        feature.update(feature.getId());
        // The row's shown value is set by hand to the saved URL.
        setText(R.id.value, url);
        refresh();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AppAlertDialog dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AppAlertDialog dialog, EditText editText) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
