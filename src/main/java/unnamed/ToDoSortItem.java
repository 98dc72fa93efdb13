package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;

public class ToDoSortItem extends SettingItem implements View.OnClickListener {

    public ToDoSortItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_settings_todo_sort;
    }

    @Override
    public void bindView(View view) {

        view.findViewById(R.id.widget_design_todo_sort_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Nothing starts when ColorUtils reports the context invalid.
        if (ColorUtils.isContextValid(getContext())) {

            // Started without a result request, so this item gets no callback when sorting ends.
            getActivity()
                    .startActivity(
                            new Intent(getActivity(), ToDoSortActivity.class)
                                    .putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.instance)
                    );
        }
    }
}
