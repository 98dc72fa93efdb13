/*
 * onCreate collects the groups, sets up both lists and selects the first group. showGroup refills
 * the kinds list shared with the right-hand list, and choose writes the picked kind's type id to
 * the widget's row, redraws the widget and closes. Previews are made fresh by reflection each time
 * a kind row is drawn.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreviewProvider;
import unnamed.WidgetKind;
import unnamed.WidgetOptions;

/**
 * The kind picker that an unset widget opens: the groups of kinds (WidgetOptions' categories) on
 * the left, the kinds of the chosen group on the right by their previews. Choosing a kind stores it
 * on the widget and redraws the widget.
 */
public class WidgetTypeActivity extends AppCompatActivity {
    private AppWidget widget;
    /**
     * The group values kept after filtering; positions in the group list index into it.
     */
    private final List<Integer> categories = new ArrayList<>();
    /**
     * Backs kindAdapter; only showGroup changes it, and then notifies the adapter.
     */
    private final List<WidgetKind> kinds = new ArrayList<>();
    private ArrayAdapter<WidgetKind> kindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_type);
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        for (int category : WidgetOptions.widgetGroupValues()) {
            // The unset kinds have no group of their own.
            if (WidgetOptions.categoryCode(category) >= 0) {
                // Only groups with a code of 0 or more are kept; the rest never show.
                categories.add(category);
            }
        }

        ListView groupList = findViewById(R.id.group_list);
        groupList.setAdapter(new ArrayAdapter<Integer>(this, R.layout.item_widget_group, categories) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the recycled row when there is one and inflates only the first time.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_widget_group, parent, false);
                }
                int category = getItem(position);
                ((ImageView) view.findViewById(R.id.group_icon)).setImageResource(WidgetOptions.categoryIconId(category));
                ((TextView) view.findViewById(R.id.group_label)).setText(WidgetOptions.categoryLabel(category));
                return view;
            }
        });
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showGroup(position);
            }
        });

        ListView kindList = findViewById(R.id.kind_list);
        kindAdapter = new ArrayAdapter<WidgetKind>(this, R.layout.item_widget_kind, kinds) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_widget_kind, parent, false);
                }
                WidgetKind kind = getItem(position);
                ((TextView) view.findViewById(R.id.kind_title)).setText(kind.title);
                FrameLayout previewFrame = view.findViewById(R.id.kind_preview);
                // A recycled row still holds the preview of the kind it showed before, so it is
                // cleared before the new one goes in.
                previewFrame.removeAllViews();
                previewFrame.addView(createPreview(kind));
                return view;
            }
        };
        kindList.setAdapter(kindAdapter);
        kindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes kinds exactly as the adapter saw it, because both read the
                // same list.
                choose(kinds.get(position));
            }
        });

        // Selects and fills the first group at start; if no groups are left after filtering,
        // categories.get(0) throws IndexOutOfBoundsException.
        groupList.setItemChecked(0, true);
        showGroup(0);
    }

    private void showGroup(int position) {
        kinds.clear();
        // The group's code, not its value, picks the kinds from WidgetKind.
        kinds.addAll(WidgetKind.listByGroup(WidgetOptions.categoryCode(categories.get(position))));
        kindAdapter.notifyDataSetChanged();
    }

    private View createPreview(WidgetKind kind) {
        try {
            // Builds a new preview view on every call; previewClass needs a public no-argument
            // constructor and must implement PreviewProvider.
            return ((PreviewProvider) kind.previewClass.newInstance()).createView();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void choose(WidgetKind kind) {
        widget.setTypeId(kind.typeId);
        // update(id) saves the new type id into the widget's existing row instead of inserting a
        // new one.
        widget.update(widget.getId());
        FrameWorkWidget.updateWidget(widget);
        finish();
    }
}
