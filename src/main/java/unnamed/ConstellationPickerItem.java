/*
 * Setting row for the widget's sign. bindView shows the sign saved on the design activity's
 * WidgetFeature and wires the edit button. onClick opens a list dialog built from the
 * constellations string array. Tapping a sign stores it on the feature, saves it, updates the row
 * text and refreshes before closing the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/** The sign whose fortune the constellation widget shows. */
public class ConstellationPickerItem extends SettingItem implements View.OnClickListener {

    public ConstellationPickerItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_setting;
    }

    @Override
    public void bindView(View rootView) {
        setDescription("星座");
        ((TextView) rootView.findViewById(R.id.value)).setText(WidgetDesignActivity.instance.getWidgetFeature().getConstellation());
        rootView.findViewById(R.id.btn_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per click and captured by the item listener, so position always indexes the
        // same array the adapter displays.
        final String[] signs = getContext().getResources().getStringArray(R.array.constellations);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
        builder.params.mTitle = "选择星座";
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, signs));
        builder.params.mView = list;
        final AppAlertDialog dialog = builder.show();
        // The listener is attached after show() because it needs the returned dialog in order to
        // dismiss it.
        list.setOnItemClickListener((parent, view, position, id) -> {
            WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
            feature.setConstellation(signs[position]);
            // Writes the changed feature back under its existing id; setText then shows the new
            // sign without waiting for a rebind.
            feature.update(feature.getId());
            setText(R.id.value, signs[position]);
            refresh();
            dialog.dismiss();
        });
    }
}
