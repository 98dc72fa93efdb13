/*
 * Offers clock formats as tappable sample clocks on a design page. bindView attaches this listener
 * to every TextClock cell in the demo table; onClick copies the tapped cell's tag into the
 * designed widget's feature record, saves that record and calls refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public class ClockFormatOption extends SettingItem implements View.OnClickListener {

	public ClockFormatOption(DesignPage.TabGroup host) {
		super(host);
	}

	@Override
	public void bindView(View v) {
		TableLayout table = v.findViewById(R.id.format_demo_table_layout);
		// Each child of the table is cast to ViewGroup, so a child that is not a group would throw
		// here.
		for (int i = 0, rows = table.getChildCount(); i < rows; i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			for (int j = 0, cells = row.getChildCount(); j < cells; j++) {
				View cell = row.getChildAt(j);
				if (cell instanceof TextClock) {
					cell.setOnClickListener(this);
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		String tag = v.getTag().toString();
		WidgetFeature feature = WidgetDesignActivity.instance.getWidgetFeature();
		feature.setClockFormat(tag);
		feature.update(feature.getId());
		refresh();
	}

	@Override
	public int getLayoutId() {
		return R.layout.clock_format_option;
	}

}
