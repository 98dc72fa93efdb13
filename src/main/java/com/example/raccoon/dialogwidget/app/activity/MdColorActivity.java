/*
 * Shows the colour strings of the md_colors array as a five-column grid of swatches, each labelled
 * with its own code. Each swatch's tag holds that code, and onBtnClick decides from
 * getCallingActivity whether to return the code or copy it.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import unnamed.ColorUtils;

/**
 * The Material colour palette. Started for a result (1268) a tap returns the colour's code
 * (result 41); opened on its own a tap copies the code.
 */
public class MdColorActivity extends AppBaseActivity {
    public static final String COLOR_CODE_INTENT_KEY = "COLOR_CODE_INTENT_KEY";
    public static final int REQUEST_CODE = 1268;
    /**
     * Not RESULT_OK: the caller must check for 41 to accept the colour.
     */
    public static final int RESULT_CODE = 41;

    /** Opens the palette for the page, which gets the picked colour in onActivityResult. */
    public static void start(Fragment page) {
        // The request goes through the fragment, so the fragment's own onActivityResult receives
        // the result with 1268.
        page.startActivityForResult(new Intent(page.getContext(), MdColorActivity.class), REQUEST_CODE);
    }

    /** Opens the palette to copy colour codes from. */
    public static void openPalette() {
        // Started from the application context, so it needs a new task and has no calling
        // activity, which puts every tap on the copy branch.
        App.context.startActivity(new Intent(App.context, MdColorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_md_color;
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
        RecyclerView recyclerView = findViewById(R.id.rv_md_color);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new MdColorAdapter(getResources().getStringArray(R.array.md_colors)));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBtnClick(View view) {
        String code = (String) view.getTag();
        // getCallingActivity is non-null only when the screen was started for a result, as
        // start(Fragment) does.
        if (getCallingActivity() != null) {
            setResult(RESULT_CODE, new Intent().putExtra(COLOR_CODE_INTENT_KEY, code));
            finish();
        } else {
            ColorUtils.copyToClipboard(code);
            Toast.makeText(this, "已复制 " + code, Toast.LENGTH_SHORT).show();
        }
    }

    public class MdColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] colors;

        public MdColorAdapter(String[] colors) {
            this.colors = colors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_md_color, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // Each entry must be a string that Color.parseColor accepts, such as #RRGGBB, or
            // binding throws IllegalArgumentException.
            int color = Color.parseColor(colors[position]);
            view.setText(colors[position]);
            view.setBackgroundColor(color);
            // Dark text on light shades, light text on dark ones.
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
            // The weights sum to 1000, so the sum reaches 255000 for white, and 150000 is a mean
            // brightness of about 150 out of 255. For 255, 0, 0 the sum is 76245, which gives
            // white text; for 255, 235, 59 it is 220916, which gives black.
            view.setTextColor(light ? Color.BLACK : Color.WHITE);
            view.setTag(colors[position]);
            view.setOnClickListener(MdColorActivity.this);
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }
    }
}
