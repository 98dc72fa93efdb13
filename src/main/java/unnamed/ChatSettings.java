/*
 * Returns the chat designer's four titled tabs in order: bubble, font, avatar and friend. The font
 * tab stacks four items; one is BubbleFontColorItem, which first asks which side's bubble font to
 * change. The avatar tab holds the avatar panel, a padding slider and the nickname switch. Each
 * content builder is called with its own tab group, which every item takes in its constructor.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/** CHAT: the two bubbles' colours, their font colours, type and size, the avatars with their padding and the nicknames, and the chat friend. */
public class ChatSettings implements PageProvider {

    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        return new DesignPage[]{
                DesignPage.createTitledTab(context, 0, "气泡", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new ColorPickerPage(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 1, "字体", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new FontColorPage(tab).createView());
                        container.addView(new BubbleFontColorItem(tab).createView());
                        container.addView(new FontTypeSettingItem(tab).createView());
                        container.addView(new FontSizeItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 8, "头像", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        container.addView(new AvatarPanel(tab).createView());
                        container.addView(new PaddingSeekBarItem(tab).createView());
                        container.addView(new NickShowItem(tab).createView());
                    }
                }),
                DesignPage.createTitledTab(context, 9, "好友", new DesignPage.TabContentBuilder() {
                    @Override
                    public void buildContent(ViewGroup container, DesignPage.TabGroup tab) {
                        // The friend tab holds a single item, FindFriendDialog, added like any
                        // other setting row.
                        container.addView(new FindFriendDialog(tab).createView());
                    }
                }),
        };
    }
}
