package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Tab page that lets the user pick the widget clock format by tapping one of the sample clocks in
 * a table.
 */
public class ClockFormatOption extends BaseDialogFragment implements View.OnClickListener {

	public ClockFormatOption(DialogFactory.TabGroup G) {
		super(G);
	}

	@Override
	public void bindView(View v) {
		// Expects each child of the table to be a row ViewGroup; only TextClock cells in those
		// rows get the click listener.
		TableLayout T = (TableLayout) v.findViewById(R.id.format_demo_table_layout);
		for (int i = 0, ROW = T.getChildCount(); i < ROW; i++) {
			ViewGroup A = (ViewGroup) T.getChildAt(i);
			for (int j = 0, COL = A.getChildCount(); j < COL; j++) {
				View ch = A.getChildAt(j);
				if (ch instanceof TextClock) {
					ch.setOnClickListener(this);
				}
			}
		}
	}


	@Override
	public void onClick(View p1) {
		// The clicked clock's tag is the format string that gets stored, so every sample TextClock
		// needs a non-null tag.
		String tag = p1.getTag().toString();
		WidgetFeature feat = WidgetDesignActivity.instance.getWidgetFeature();
		feat.setClockFormat(tag);
		feat.update(feat.getId());
		// Refresh runs after the update so the widget redraws with the saved format.
		refresh();
	}

	@Override
	public int getLayoutId() {
		return R.layout.clock_format_option;
	}

}
