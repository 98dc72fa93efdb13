/*
 * Setting row that opens QuickStartEditActivity to pick the widget's quick-start entries and
 * stores the result. onClick registers this item as the page's pending item, then starts the
 * editor for a result, passing the current id string and request code 264. onActivityResult
 * accepts only that code with data and RESULT_OK, saves the returned string into the shared
 * WidgetFeature and refreshes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

public class QuickStartItem extends SettingItem implements View.OnClickListener {

    public QuickStartItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_shapegravity;
    }

    @Override
    public void bindView(View view) {

        view.findViewById(R.id.widget_item_quickstart_edit).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes or missing data are ignored, and a cancelled edit leaves the feature
        // unchanged.
        if (requestCode == 264 && data != null) {

            if (resultCode == Activity.RESULT_OK) {

                WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
                feature.setQuickStartItems(data.getStringExtra("INTENT_KEY_QUICK_IDS"));
                // The feature is saved under its own id before refresh, so the row shows the
                // stored list.
                feature.update(feature.getId());

                refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.widget_item_quickstart_edit) {

            if (ColorUtils.isContextValid(getContext())) {

                // Remember this item so the result of the edit screen comes back to it
                host.page.pendingItem = this;

                Fragment fragment = getFragment();

                String quickstartItems = WidgetDesignActivity.instance.getWidgetFeature().getQuickStartItems();
                Intent intent = new Intent(App.context, QuickStartEditActivity.class);
                intent.putExtra("INTENT_KEY_QUICK_IDS", quickstartItems);
                // Started from the fragment, with the same request code that onActivityResult
                // checks.
                fragment.startActivityForResult(intent, 264);
            }
        }
    }
}
