/*
 * Edits the widget's random-number range. A click inflates two number fields prefilled from the
 * current WidgetFeature. The dialog's positive button parses both, stores them as the range start
 * and end, saves the feature and refreshes the item. Input that is not an integer shows a toast
 * and leaves the saved range as it was.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class RandomRangeItem extends SettingItem implements View.OnClickListener {
    public RandomRangeItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_field_with_vertical_title;
    }

    @Override
    public void bindView(View ui) {
        ui.findViewById(R.id.feat_v).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //Random Range
        View view = View.inflate(getContext(), R.layout.range_item, null);
        final EditText startEdit = view.findViewById(R.id.val1);
        final EditText endEdit = view.findViewById(R.id.val2);
        WidgetFeature wf = WidgetDesignActivity.instance.getWidgetFeature();
        // Concatenating with an empty string turns the stored ints into text, so 10 becomes "10".
        startEdit.setText("" + wf.getRandomStart());
        endEdit.setText("" + wf.getRandomEnd());
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());

        AlertController.AlertParams params = builder.params;
        params.mMessage = "设置随机数范围";
        params.mView = view;
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The feature is fetched again when the button is pressed, instead of reusing the
                // one read to prefill the fields.
                WidgetFeature wm = WidgetDesignActivity.instance.getWidgetFeature();
                String startText = startEdit.getText().toString();
                String endText = endEdit.getText().toString();
                // An empty field counts as 0, so a start of "5" with an empty end saves the range
                // 5 to 0.
                int start = 0, end = 0;
                // Both values are parsed before anything is set, so a bad end value also keeps the
                // old start.
                try {
                    if (!TextUtils.isEmpty(startText)) {
                        // Integer.parseInt throws NumberFormatException for text such as "-" or
                        // "3000000000", which is outside int range; nothing is saved then.
                        start = Integer.parseInt(startText);
                    }
                    if (!TextUtils.isEmpty(endText)) {
                        end = Integer.parseInt(endText);
                    }
                } catch (NumberFormatException e) {
                    FrameWorkWidget.showToast("请填写整数");
                    return;
                }
                wm.setRandomStart(start);
                wm.setRandomEnd(end);
                // Saved before refresh is called.
                wm.update(wm.getId());
                refresh();
            }
        };
        builder.show();
    }
}
