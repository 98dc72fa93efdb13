/*
 * Draws a row of colour swatches. prepare loads the colour codes from a string-array resource.
 * bind then adds one 32dp round view per code to the given container, with a grey outline, the
 * code as tag and description, and the shared clickListener. prepare must run before bind, and
 * clickListener must be set before bind, since each swatch takes the listener at that moment.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

/**
 * Fills a row's container with round colour swatches, each tagged with its colour code; a tap
 * goes to clickListener.
 */
public class ColorSwatchBinder {
    public String[] colors;
    public View.OnClickListener clickListener;

    public void prepare() {
        colors = App.context.getResources().getStringArray(R.array.swatch_colors);
    }

    public void bind(View root, int containerId) {
        ViewGroup container = root.findViewById(containerId);
        // With a display density of 3, size is 96 pixels and margin is 12.
        int size = ColorUtils.dpToPx(container.getContext(), 32);
        int margin = ColorUtils.dpToPx(container.getContext(), 4);
        for (String color : colors) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor(color));
            circle.setStroke(1, Color.GRAY);
            View swatch = new View(container.getContext());
            swatch.setBackground(circle);
            swatch.setTag(color);
            swatch.setContentDescription(color);
            swatch.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // bind only appends, so calling it twice on the same container doubles the swatches.
            container.addView(swatch, params);
        }
    }
}
