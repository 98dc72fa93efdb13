/*
 * Supplies the music widget's preview. The sample gets a white bubble and is shrunk to 90%, while
 * a given widget is rendered exactly as stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class MusicPreview implements PreviewProvider {
    @Override
    public View createView() {
        AppWidget demo = WidgetPreviews.createWidget(this);
        // The demo preview always uses a white bubble, whatever colour is stored.
        demo.getWidgetStyle().setBubbleColor("#FFFFFF");
        // The white colour is set on the in-memory sample only; no update call stores it.
        View previewView = WidgetPreviews.createWidgetView(demo);
        previewView.setScaleY(0.9f);
        previewView.setScaleX(0.9f);
        return previewView;
    }

    /**
     * A real widget is shown as stored, with no colour override or scaling.
     */
    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
