/*
 * Setting row whose button opens a date picker opening on the current date; the chosen date goes
 * to a DateSetListener built around this item.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;

public class DateSettingItem extends SettingItem implements View.OnClickListener {

    public DateSettingItem(DesignPage.TabGroup host) {
        super(host);
    }

    @Override
    public void bindView(View v) {
        // bindView makes this item the click listener, which is why onClick checks the button id
        // before acting; a tap anywhere else in the row reaches no handler here.
        v.findViewById(R.id.btn_picker).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_setting_item;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_picker) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is
            // zero-based, as DatePickerDialog expects, so the picker opens on today's date.
            new DatePickerDialog(
                host.getContext(),
                new DateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            ).show();
        }
    }
}
