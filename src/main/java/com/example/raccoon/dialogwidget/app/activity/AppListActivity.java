/*
 * Lists every launchable activity, sorted by label. Each row carries its package name as the view
 * tag, and a tap on any row ends the screen with that package as the result.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import java.util.Collections;
import java.util.List;

/** The launcher's apps; a tap returns the app's package (RESULT_OK, extra pkg) to the screen that asked (3232). */
public class AppListActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView() {
        PackageManager pm = getPackageManager();
        // Flags 0 returns every activity that answers MAIN with LAUNCHER, so an app with two
        // launcher entries shows twice, both with the same package.
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorts the list in place by the label the package manager loads for each entry, so the
        // list is alphabetical before the adapter sees it.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        RecyclerView list = findViewById(R.id.rv_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppAdapter(apps));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBtnClick(View view) {
        // Only rows bound by the adapter reach here, so the tag is always the package name set in
        // onBindViewHolder.
        setResult(RESULT_OK, new Intent().putExtra("pkg", view.getTag().toString()));
        finish();
    }

    public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ResolveInfo> apps;

        public AppAdapter(List<ResolveInfo> apps) {
            this.apps = apps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are looked up on every bind instead of being held.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_app, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResolveInfo app = apps.get(position);
            PackageManager pm = getPackageManager();
            ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(app.loadLabel(pm));
            ((ImageView) holder.itemView.findViewById(R.id.app_icon)).setImageDrawable(app.loadIcon(pm));
            // Tag and listener are set on each bind because recycled rows are reused for other
            // apps.
            holder.itemView.setTag(app.activityInfo.packageName);
            holder.itemView.setOnClickListener(AppListActivity.this);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
