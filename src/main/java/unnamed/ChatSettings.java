package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** CHAT: the two bubbles' colours, their font colours, type and size, the avatars with their padding and the nicknames, and the chat friend. */
public class ChatSettings implements PageProvider {

    @Override
    public DialogFactory[] createPages(Context context, AppWidget widget) {
        return new DialogFactory[]{
                DialogFactory.createTitledTab(context, 0, "气泡", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new ColorPickerPage(tab).createView());
                    }
                }),
                DialogFactory.createTitledTab(context, 1, "字体", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new FontColorPage(tab).createView());
                        container.addView(new BubbleFontColorItem(tab).createView());
                        container.addView(new FontTypeSettingItem(tab).createView());
                        container.addView(new FontSizeItem(tab).createView());
                    }
                }),
                DialogFactory.createTitledTab(context, 8, "头像", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new AvatarPanel(tab).createView());
                        container.addView(new PaddingSeekBarItem(tab).createView());
                        container.addView(new NickShowItem(tab).createView());
                    }
                }),
                DialogFactory.createTitledTab(context, 9, "好友", new DialogFactory.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DialogFactory.TabGroup tab) {
                        container.addView(new FindFriendDialog(tab).createView());
                    }
                }),
        };
    }
}
