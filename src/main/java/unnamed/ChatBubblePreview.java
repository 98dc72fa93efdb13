/*
 * Builds sample views of a chat-bubble widget: the no-argument form fills a fresh widget with
 * sample text and colors, renders it, sets a drawable on one inner view and shrinks it; the other
 * form renders a given widget unchanged.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ChatBubblePreview implements PreviewProvider {

    @Override
    public View createView() {
        final AppWidget widget = WidgetPreviews.createWidget(this);
        widget.getWidgetFeature().setChatContent("唧唧复唧唧");
        final WidgetStyle widgetStyle = widget.getWidgetStyle();
        widgetStyle.setBubbleColor("#e57373");
        widgetStyle.setFontColor("#FFFFFF");

        View previewChatItem = WidgetPreviews.createWidgetView(widget);
        // a view id inside the preview and the drawable applied to it
        WidgetPreviews.applyBackground(previewChatItem, R.id.text_btn, R.drawable.sample_avatar);
        // Scaling both axes by 0.9 keeps proportions; Android view scaling leaves the layout size
        // unchanged.
        previewChatItem.setScaleY(0.9f);
        previewChatItem.setScaleX(0.9f);
        return previewChatItem;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
