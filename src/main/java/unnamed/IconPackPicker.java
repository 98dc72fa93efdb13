/*
 * Lets the user choose an icon pack for the widget style. A click starts an IconPackLoader through
 * AsyncTaskRunner. The inner adapter lists installed packages whose activities answer the theme
 * intent, placing one fixed entry first, and tracks which row is selected. Tapping a row or its
 * radio button marks it selected, writes that row's package name into the shared widget style,
 * saves the style and refreshes this picker.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class IconPackPicker extends SettingItem implements View.OnClickListener {
    public IconPackPicker(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View root) {
        root.findViewById(R.id.icon_pack_picker).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_pack_picker;
    }

    @Override
    public void onClick(View unusedView) {
        // The pack list is loaded only while the designer is open;
        // otherwise the click does nothing.
        if (ColorUtils.isContextValid(getContext())) {
            new AsyncTaskRunner<>(new IconPackLoader(this)).execute(new Void[0]);
        }
    }


    /**
     * An inner class, so it can use the picker's getContext() and reach the picker through
     * IconPackPicker.this.
     */
    public class IconPackAdapter extends BaseAdapter {
        public List<IconPackUtils.IconPackInfo> items;
        /**
         * Keyed by package name, so several matching activities from one package collapse into a
         * single entry, with the last one put winning.
         */
        public Map<String, IconPackUtils.IconPackInfo> packageMap;
        public boolean[] selected;

        public IconPackAdapter() {
            items = new ArrayList<>();
            
            Context context = getContext();
            Map<String, IconPackUtils.IconPackInfo> intentActivities = new HashMap<>(5);
            final PackageManager packageManager = context.getPackageManager();
            Intent mainIntent = new Intent("org.adw.launcher.THEMES");
            List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
            // Only activities that answer the theme intent are listed.
            for (ResolveInfo info : list) {
                try {
                    // get info
                    String packageName = info.activityInfo.packageName;
                    String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                    Drawable iconDrawable = packageManager.getApplicationIcon(packageName);
                    // create item
                    IconPackUtils.IconPackInfo item = new IconPackUtils.IconPackInfo(packageName, label, iconDrawable);
                    intentActivities.put(packageName, item);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            packageMap = intentActivities;


            // This fixed entry always sits at index 0, so the pack rows start at index 1.
            items.add(new IconPackUtils.IconPackInfo("", "APP原图标", null));
            // Packs appear in HashMap iteration order, which does not follow install or label
            // order.
            for (Map.Entry<String, IconPackUtils.IconPackInfo> entry : packageMap.entrySet()) {
                IconPackUtils.IconPackInfo info = entry.getValue();
                items.add(info);
            }
            // Sized once after every row is added, and all false at first, so no radio button is
            // checked until a row is tapped.
            selected = new boolean[items.size()];
        }

        /**
         * The position indexes items, so row 0 stores the fixed first entry's package name and row
         * 3 the third pack's.
         */
        public static void applyIconPack(IconPackAdapter adapter, int position) {
            Objects.requireNonNull(adapter.picker());
            WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
            style.setIconPkgName(adapter.items.get(position).packageName);
            style.update(style.getId());
            adapter.picker().refresh();
        }

        /**
         * Clears every flag and then sets one, so at most one row stays selected. A position
         * outside the array throws only after the flags were already cleared.
         */
        public void select(int position) {
            for (int i = 0; i < selected.length; i++) {
                selected[i] = false;
            }
            // select checked position
            selected[position] = true;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is ignored, so each row's
            // listeners are bound to the position it was built for.
            View view = View.inflate(parent.getContext(), R.layout.icon_pack_menu_item, null);
            IconPackUtils.IconPackInfo item = items.get(position);
            TextView label = view.findViewById(R.id.icon_pack_menu_item_label);
            ImageView icon = view.findViewById(R.id.icon_pack_menu_item_icon);
            RadioButton checked = view.findViewById(R.id.icon_pack_menu_item_check);
            checked.setChecked(selected[position]);
            // The radio button and the whole row run the same two steps: mark the row, then store
            // its package.
            checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    IconPackAdapter.applyIconPack(IconPackAdapter.this, position);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    applyIconPack(IconPackAdapter.this, position);
                }
            });

            label.setText(item.label);
            icon.setImageDrawable(item.icon);
            return view;
        }

        private IconPackPicker picker() {
            return IconPackPicker.this;
        }
    }

}
