/*
 * Reuses WeatherSettings' pages and drops those whose id is 5, keeping the rest in order.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TEXT: the bubble-weather pages (WeatherSettings) without the weather city, since the text bubble shows no weather. */
public class TextSettings extends WeatherSettings {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // Copied into an ArrayList because the list from Arrays.asList cannot remove items.
        List<DesignPage> pages = new ArrayList<>(Arrays.asList(super.createPages(context, widget)));
        // Every page with id 5 is removed; if none has it, the pages come back unchanged.
        pages.removeIf(page -> page.id == 5);
        return pages.toArray(new DesignPage[0]);
    }
}
