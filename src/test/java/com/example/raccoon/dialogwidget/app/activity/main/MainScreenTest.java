/*
 * Drives the launcher activity under Robolectric through its bottom tabs, the update notice
 * dialog, the home screen buttons and the my-widgets list. Each test starts the activity from the
 * package's launch intent through Screens, clicks views, then waits with Host.settle, whose
 * boolean form the assertions treat as whether the condition came true. The helpers share only the
 * application: open stores the notice's read marker first, page and previews read what the
 * navigation host and the lists show, and tab must settle after its click before page is read.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.host.Host;
import com.example.raccoon.dialogwidget.host.Screens;
import com.example.raccoon.dialogwidget.host.Widgets;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CropConstants;
import unnamed.DesignPage;
import unnamed.WidgetKind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's screen: its tabs (home, my widgets, profile), the update notice, the home buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {
    /**
     * Shared by every test; preferences written through it stay for the rest of that test, so
     * whether a write comes before or after Screens.start decides what the activity sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher activity, started as the launcher does, with the notice read. */
    private Activity open(Screens screens) throws Exception {
        // Stores 114 under version_code, the value the notice's positive button writes in
        // theUpdateNoticeShowsUntilUnderstood, so the activity starts with the notice already read
        // and no dialog covers the views; commit rather than apply makes the write land before
        // start.
        app.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("version_code", 114).commit();
        // The package manager's launch intent resolves to whatever activity the manifest marks as
        // launcher; tabsSwitchAndShowTheirPages checks that it is MainActivity.
        return screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The page that the navigation host shows. */
    private static Fragment page(Activity main) {
        // The pages live in the navigation host's child fragment manager, so the current page is
        // the primary navigation fragment there, not in the activity's own manager.
        Fragment host = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Clicks a bottom navigation item and settles, so the navigation transaction has run before
     * page or the selected id is read.
     */
    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        Host.settle();
    }

    /** The preview cards of a page's list once built: the views in their widget containers. */
    private static int previews(RecyclerView list) {
        // Counts views inside each card's container over the list's attached children only, so a
        // card whose preview is not inflated yet adds zero and a count above zero means at least
        // one preview was built.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup container = list.getChildAt(i).findViewById(R.id.layout_widget_container);
            shown += container.getChildCount();
        }
        return shown;
    }

    @Test
    public void tabsSwitchAndShowTheirPages() throws Exception {
        Activity main = open(new Screens());
        assertTrue(main instanceof MainActivity);
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertEquals(3, bar.getMenu().size());

        // Home: a sample preview of each kind but the unset ones, a batch at a time.
        assertTrue(page(main) instanceof MainHomeFragment);
        RecyclerView samples = main.findViewById(R.id.widget_sample_rcv);
        // The sample list fills in batches, so the test waits first for any preview, then for the
        // adapter to hold every kind but two: with N kinds the count must reach N minus 2.
        assertTrue(Host.settle(() -> previews(samples) > 0));
        assertTrue(Host.settle(() -> samples.getAdapter().getItemCount() == WidgetKind.values().length - 2));

        tab(main, R.id.navigation_build);
        assertTrue(page(main) instanceof MainBuildFragment);
        assertEquals(R.id.navigation_build, bar.getSelectedItemId());
        // No widget is placed in this test, so the build tab must show its empty view.
        assertTrue(Host.settle(() -> main.findViewById(R.id.empty_linear).isShown()));

        tab(main, R.id.navigation_profile);
        assertTrue(page(main) instanceof MainProfileFragment);

        tab(main, R.id.navigation_home);
        assertTrue(page(main) instanceof MainHomeFragment);
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
    }

    @Test
    public void theUpdateNoticeShowsUntilUnderstood() throws Exception {
        // Started without open, so no read marker is stored and the notice appears.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new Screens().start(launch);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // 查看全部: the whole list, in a dialog of its own; the notice is not marked read.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.settle();
        AlertDialog all = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens a second dialog, so the latest dialog is no longer the notice,
        // and its message is the update_notice_all string.
        assertTrue(all != notice && all.isShowing());
        assertEquals(app.getString(R.string.update_notice_all), ((TextView) all.findViewById(android.R.id.message)).getText().toString());
        all.dismiss();

        // A fresh start shows the notice again, which proves the neutral button left the marker
        // unwritten.
        new Screens().start(launch);
        notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // The positive button writes 114 under version_code, the same value open prestores.
        assertEquals(114, app.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE).getInt("version_code", 0));

        // reset clears the latest dialog, so a null afterwards means this third start showed none
        // rather than handing back the earlier notice.
        ShadowDialog.reset();
        new Screens().start(launch);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeButtonsShareCopyAndOpenSettings() throws Exception {
        // One placed widget of the TEXT kind, whose view the refresh step reads back.
        Widgets text = new Widgets("TEXT");
        Activity main = open(new Screens());
        ShadowActivity shadow = shadowOf(main);

        // 刷新: every placed widget is redrawn with what is stored now, a kind with no data to fetch too.
        WidgetFeature feature = text.widget().getWidgetFeature();
        // Writes new chat content straight to the stored feature row without touching the view, so
        // only a redraw from storage can put it on screen.
        feature.setChatContent("刷新后");
        feature.update(feature.getId());
        // Refresh asks for confirmation first; the positive button runs it, and settling lets the
        // redraw finish before the text is read.
        main.findViewById(R.id.iv_refresh).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("刷新后", ((TextView) text.view().findViewById(R.id.text_content)).getText().toString());

        main.findViewById(R.id.iv_share).performClick();
        // Share starts from the activity, so the activity's shadow records a chooser that wraps an
        // ACTION_SEND intent whose text names the app.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("会话微件"));

        // This button confirms through a dialog, then copies the text to the system clipboard.
        main.findViewById(R.id.tv_weixin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会话微件", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.tv_github).performClick();
        // Settings is started through the application, not the activity, so the application shadow
        // records it, and the intent must carry FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when starting an activity from a non-activity context.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A sample card: the kind's name, and where the kind picker offers it.
        RecyclerView samples = main.findViewById(R.id.widget_sample_rcv);
        assertTrue(Host.settle(() -> previews(samples) > 0));
        // The action button of the first sample card opens a dialog about that card's kind.
        samples.getChildAt(0).findViewById(R.id.btn_grid_action_btn).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains("「会话微件」"));
    }

    @Test
    public void myWidgetsListsThePlacedOnesAndReloadsAfterTheDesigner() throws Exception {
        Widgets text = new Widgets("TEXT");
        // A second placed widget of the NULL kind; together with the TEXT one, the list should
        // show exactly two previews.
        new Widgets("NULL");
        // The row of a widget since removed from the home screen is not listed.
        AppWidget removed = new AppWidget();
        // A stored row with no placed widget behind it; the expected count of two shows it is
        // filtered out.
        removed.setAppWidgetId(9999);
        removed.save();

        Screens screens = new Screens();
        Activity main = open(screens);
        tab(main, R.id.navigation_build);
        RecyclerView list = main.findViewById(R.id.widget_preview_rcv);
        // Two previews means both placed widgets were drawn and the 9999 row was skipped.
        assertTrue(Host.settle(() -> previews(list) == 2));
        assertFalse(main.findViewById(R.id.empty_linear).isShown());

        // A tap opens the designer on that widget (the first placed, the first card); a change saved there reloads
        // the list when the designer closes.
        LinearLayout preview = (LinearLayout) ((ViewGroup) list.getChildAt(0).findViewById(R.id.layout_widget_container)).getChildAt(0);
        // Before the change, the first preview lays out its children horizontally.
        assertEquals(LinearLayout.HORIZONTAL, preview.getOrientation());
        list.getChildAt(0).findViewById(R.id.btn_grid_action_btn).performClick();
        // follow yields the activity the tap started, and the designer's static instance must
        // carry the tapped widget's id.
        WidgetDesignActivity designer = (WidgetDesignActivity) screens.follow();
        assertEquals(text.widget().getId(), WidgetDesignActivity.instance.getId());
        for (DesignPage page : designer.pages) {
            if (page.id == 3) {  // the layout page: direction "上" puts the bubble below the avatar
                page.requireView().findViewWithTag("3").performClick();
            }
        }
        designer.finish();
        // Closing the designer must return to the same main instance, so the list has to reload in
        // place, which the wait for a vertical first preview confirms.
        assertTrue(screens.follow() == main);
        assertTrue(Host.settle(() -> previews(list) == 2 && ((LinearLayout) ((ViewGroup) list.getChildAt(0)
                .findViewById(R.id.layout_widget_container)).getChildAt(0)).getOrientation() == LinearLayout.VERTICAL));
    }
}
