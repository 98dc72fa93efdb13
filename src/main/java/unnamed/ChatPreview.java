/*
 * Shows the chat widget inside the app. The no-argument createView fills a sample widget with both
 * sides' nicknames and messages, then renders it at 90%. createView(widget) renders a stored
 * widget as it is, unscaled.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The live chat (CHAT) in the app: a message from the friend and the answer, at 90%.
 */
public class ChatPreview implements PreviewProvider {

    @Override
    public View createView() {
        AppWidget widget = WidgetPreviews.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setNick("我");
        feature.setChatContent("好呀，七点见");
        // The friend's side lives in a separate LeftChatData object held by the feature, so it is
        // filled apart from the user's own nickname and message.
        LeftChatData other = feature.getOtherChatData();
        other.setNick("好友");
        other.setContent("今晚一起吃饭吗？");
        View view = WidgetPreviews.createWidgetView(widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return WidgetPreviews.createWidgetView(widget);
    }
}
