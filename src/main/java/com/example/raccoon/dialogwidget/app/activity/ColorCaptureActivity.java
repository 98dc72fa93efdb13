/*
 * Lists every saved color palette, newest first, as cards. Each card shows the palette name, a
 * code label and a row of color swatches. loadData reads the rows off the main thread through a
 * LoadTask. Its callback then either shows the empty view, or attaches a ColorCaptureAdapter and a
 * swipe helper that share one list instance. Each row's colors column holds JSON array text, which
 * the adapter splits into color strings by hand. Clicking a swatch or the code label hands the
 * colors to click listeners. The toolbar menu opens a usage dialog, and the empty view's button
 * opens an external page.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.ColorCapture;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AppUtils;
import unnamed.ColorUtils;
import unnamed.AppAlertDialog;
import unnamed.ColorClickListener;
import unnamed.LoadTask;
import unnamed.LoadingDialog;
import unnamed.PaletteClickListener;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.SwipeCallback;
import unnamed.TaskCallback;

public class ColorCaptureActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Position of the menu item whose icon is tinted black in onCreateOptionsMenu.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_capture;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.ll_empty_view);
        // The activity itself is the listener, so clicks reach onBtnClick, which only reacts to
        // btn_install.
        findViewById(R.id.btn_install).setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Toolbar menu clicks go to onMenuItemClick, which does not check which item was pressed.
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_install:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.coolapk.com/apk/com.wizeyes.colorcapture"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_color_capture, menu);
        // The tint is applied only to the first menu item's icon.
        menu.getItem(DEFAULT_INDEX).getIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "使用方法";
        params.mMessage = "1. 点击\"一键配置\"按钮，可将色卡应用到小部件上。\n" +
                "2. 色卡上的5个颜色小方块，点击可复制颜色代码。\n" +
                "3. 左滑右滑色卡可删除。";
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = okListener;
        builder.show();
        // Returning true marks the click as handled for every menu item.
        return true;
    }

    @Override
    public void loadData() {
        LoadTask task = AppUtils.createLoadTask(this);
        // The callback's methods are driven by the LoadTask. start runs the query with no
        // arguments, so the Integer parameter is never used here.
        task.callback = new TaskCallback<Integer, List<ColorCapture>>() {
            @Override
            public void start(LoadTask<Integer, List<ColorCapture>> task) {
                task.execute();
            }

            @Override
            public void onPreExecute(LoadingDialog loading) {
                loading.messageView.setText("加载数据");
                loading.show();
            }

            @Override
            public List<ColorCapture> doInBackground(LoadTask<Integer, List<ColorCapture>> loadTask, Integer... integers) {
                // Sorting by id descending puts the most recently inserted palettes first.
                return LitePal.order("id desc")
                        .find(ColorCapture.class);
            }

            @Override
            public void onProgress(LoadingDialog loading, String... text) {

            }

            @Override
            public void onError(int type, String errorMsg, String params) {
                //do nothing
            }

            @Override
            public void onFinish(List<ColorCapture> colorCaptures) {
                if (colorCaptures.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ColorCaptureAdapter adapter = new ColorCaptureAdapter(colorCaptures);
                    recyclerView.setAdapter(adapter);

                    // The swipe handler gets the same list object and adapter as the RecyclerView,
                    // so both work on one shared list.
                    SwipeCallback callback = new SwipeCallback(ColorCaptureActivity.this, colorCaptures, adapter);
                    new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);

                }
            }
        };
        task.callback.start(task);
    }

    /**
     * Binds ColorCapture rows to ColorViewHolder cards. Each row must hold at least five parseable
     * colors and at least as many as the card has swatches.
     */
    public class ColorCaptureAdapter extends RecyclerView.Adapter {
        public List<ColorCapture> colorCaptures;
        /**
         * Swatch edge length, 48dp converted to pixels once per adapter instance.
         */
        public int colorSize = ColorUtils.dpToPx(App.context, 48);

        public ColorCaptureAdapter(List<ColorCapture> colorCaptures) {
            this.colorCaptures = colorCaptures;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ColorViewHolder(getLayoutInflater().inflate(R.layout.item_color_preview, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ColorViewHolder holder = (ColorViewHolder) viewHolder;
            String name = colorCaptures.get(i).getName();
            String colors = colorCaptures.get(i).getColors();
            // Turns JSON array text into bare color codes without a JSON parser. For example,
            // ["#FF0000","#00FF00"] loses its brackets, splits into "#FF0000" and "#00FF00", and
            // the loop below strips the quotes. Whitespace is not trimmed, so the text must be
            // compact, as JSONArray.toString produces.
            colors = colors.replace("[", "").replace("]", "");
            String[] array = colors.split(",");
            for (int j=0;j<array.length;j++)
                array[j] = array[j].replaceAll("\"", "");
            holder.nameView.setText(name);
            // Fixed roles by index: entry 0 is the card background, entry 2 colors the name and
            // entry 4 colors the code label. Color.parseColor throws IllegalArgumentException on
            // any malformed entry.
            holder.nameView.setTextColor(Color.parseColor(array[2]));
            holder.nameView.setBackgroundColor(Color.parseColor(array[0]));
            holder.codeView.setTextColor(Color.parseColor(array[4]));
            holder.codeView.setBackgroundColor(Color.parseColor(array[0]));
            // The code label's listener receives the whole parsed array.
            holder.codeView.setOnClickListener(new PaletteClickListener(this, array));
            // Swatch j takes color j, so fewer colors than swatches throws
            // ArrayIndexOutOfBoundsException.
            for (int j=0;j<holder.colorViews.size();j++) {
                String colorCode = array[j];
                // A new rounded drawable is built on every bind, because each swatch needs its own
                // fill color.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(colorCode));
                gd.setSize(colorSize, colorSize);
                gd.setCornerRadius(ColorUtils.dpToPx(App.context, 16));
                holder.colorViews.get(j).setBackground(gd);
                holder.colorViews.get(j).setOnClickListener(new ColorClickListener(this, colorCode));
            }
        }

        @Override
        public int getItemCount() {
            return colorCaptures.size();
        }
    }

    /**
     * Caches the card's views once, so binding does not repeat the lookups.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public List<ImageView> colorViews = new ArrayList<>(5);
        public TextView nameView;
        public TextView codeView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_color_name);
            LinearLayout colorContainer = itemView.findViewById(R.id.ll_color_container);
            codeView = itemView.findViewById(R.id.tv_color_code);
            int size = colorContainer.getChildCount();
            // Assumes every child of the container is a FrameLayout whose first child is an
            // ImageView. Otherwise the casts throw ClassCastException. The swatch count is simply
            // the number of children.
            for (int i=0;i<size;i++) {
                FrameLayout frameLayout = (FrameLayout) colorContainer.getChildAt(i);
                ImageView color = (ImageView) frameLayout.getChildAt(0);
                colorViews.add(color);
            }
        }
    }
}
